/*
 * Carries a third-party identity in public mutable fields; the no-argument constructor leaves
 * every field null.
 */
package com.ralbetec.jalnoren.account.base.bean;

/**
 * 第三方账号授权得到的身份（华为 HuaWei / 小米 XiaoMi）
 */
public class ThirdLoginDataBean {
    public String third;
    public String open_id;
    public String union_id;
    public String nickname;
    public String avatar;
    public String access_token;

    public ThirdLoginDataBean() {
    }

    /**
     * The argument order matches the field order. All six are strings, so a swapped pair still
     * compiles.
     */
    public ThirdLoginDataBean(String third, String open_id, String union_id, String nickname, String avatar, String access_token) {
        this.third = third;
        this.open_id = open_id;
        this.union_id = union_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.access_token = access_token;
    }
}
