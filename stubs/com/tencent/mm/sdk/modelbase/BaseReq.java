// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (no registry serves that SDK):
// the common part of a request sent to WeChat; the transaction comes back in the response.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** False when a required field is missing or out of bounds; such a request is not sent. */
    public abstract boolean checkArgs();
}
