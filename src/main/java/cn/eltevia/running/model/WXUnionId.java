/*
 * Public-field holder for a user profile with openid, unionid, nickname, sex and location fields.
 * privilege starts as an empty list, and toString prints only openid, nickname and unionid.
 */
package cn.eltevia.running.model;

import java.util.ArrayList;

public class WXUnionId {

    public String openid;

    public String nickname;

    public int sex;

    public String province;

    public String city;

    public String country;

    public String headimgurl;

    public ArrayList<String> privilege = new ArrayList<String>();

    public String unionid;

    @Override
    public String toString() {
        return " openId : " + this.openid + " nickname : " + this.nickname + " unionId : " + this.unionid;
    }
}
