/*
 * Real-name verification contract. BasePresenter sends both calls as form posts and reports
 * through the given callbacks.
 */
package com.brabevel;

/**
 * 实名认证接口
 */
public interface AccountInfoPresenter {
    /**
     * scene为login时回调addCheckRealName，为pay时回调addPayCheckRealName
     */
    void checkRealName(String token, String scene, AgreementCache callBack);

    void submitRealName(String token, String name, String idNumber, String scene, RealNameCallBack callBack);
}
