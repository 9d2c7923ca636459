/*
 * Payment outcomes; verificationData carries a status code and the checked order id.
 */
package com.brabevel.yysdk.callback;

/**
 * 支付结果回调
 */
public interface PayStatusCallBack {
    void paySuccessful();

    void payFailed();

    void closePay();

    void verificationData(int status, String orderId);
}
