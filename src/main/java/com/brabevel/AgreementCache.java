/*
 * Receives real-name lookups; BasePresenter chooses the method from the scene value.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 实名认证查询结果：登录场景与支付场景
 */
public interface AgreementCache extends BaseCallBack {
    void addCheckRealName(UserDataBean userDataBean);

    void addPayCheckRealName(int type, int force);
}
