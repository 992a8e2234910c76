// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp (no registry serves that SDK):
// the answer to a PayReq, naming the order it answers.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public String prepayId;
}
