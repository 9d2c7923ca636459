/*
 * Login requests to the backend. Every method reports its outcome asynchronously through the given
 * LoginListener instead of returning a value.
 */
package com.brabevel;

/**
 * 登录接口
 */
public interface LoginPresenter {
    /**
     * 运营商一键登录
     */
    void phoneLogin(String accessCode, String telecomToken, LoginListener listener);

    void channelLogin(String channelId, String channelSonId, String account, LoginListener listener);

    /**
     * 手机号密码登录，成功回调onPhoneLoginSuccess，被拒绝回调onLoginFailed
     */
    void accountLogin(String phone, String password, LoginListener listener);

    /**
     * 已保存的登录态登录，结果同accountLogin
     */
    void tokenLogin(String token, LoginListener listener);
}
