/*
 * Hands the whole backend UserDataBean to the caller after a channel login.
 */
package com.brabevel.yysdk.callback;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 渠道登录成功后返回完整用户数据
 */
public interface LoginDataCallBack {
    void userBeanReturn(UserDataBean userDataBean);
}
