/*
 * Login events for the game; FloatView calls switchAccount before it clears state and reopens
 * login.
 */
package com.brabevel.yysdk.callback;

/**
 * 登录回调：SDK登录给出oauth token，渠道登录给出渠道数据
 */
public interface LoginCallBack {
    void login(String oauthToken);

    void loginData(String channelId, String channelSonId, String data);

    void switchAccount();
}
