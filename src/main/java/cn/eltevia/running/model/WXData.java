/*
 * Public fields hold a token response. toString prints only access_token and openid and leaves out
 * refresh_token, expires_in and scope.
 */
package cn.eltevia.running.model;

public class WXData {

    public String access_token;

    public int expires_in;

    public String refresh_token;

    public String openid;

    public String scope;

    @Override
    public String toString() {
        return "token : " + this.access_token + " openId : " + this.openid;
    }
}
