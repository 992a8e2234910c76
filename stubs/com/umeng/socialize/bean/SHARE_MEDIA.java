// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (no registry serves that
// SDK): the share targets, with the package of each target's app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    /** Package of the app that shares to this target. */
    public String getClientPackage() {
        return clientPackage;
    }
}
