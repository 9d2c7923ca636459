/*
 * One saved account: mobile, password and token. Only mobile and token have getters, so the
 * password is written but never read back through this class.
 */
package com.brabevel.yysdk.bean;

/**
 * 本地保存的账号
 */
public class AccountDataBean {
    private final String mobile;
    private final String password;
    private final String token;

    public AccountDataBean(String mobile, String password, String token) {
        this.mobile = mobile;
        this.password = password;
        this.token = token;
    }

    public String getMobile() { return mobile; }
    public String getToken() { return token; }
}
