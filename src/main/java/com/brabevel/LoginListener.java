/*
 * Login outcome callbacks with empty defaults, so implementers override only the phone, channel or
 * account results they care about.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 登录接口结果
 */
public interface LoginListener extends BaseCallBack {
    default void onPhoneLoginSuccess(UserDataBean account) {
    }

    default void onPhoneLoginFailed() {
    }

    default void onChannelLoginSuccess(UserDataBean account) {
    }

    /**
     * 账号登录被拒绝，msg为后台提示
     */
    default void onLoginFailed(String msg) {
    }
}
