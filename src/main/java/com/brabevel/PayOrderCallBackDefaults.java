package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Every method here has an empty body and ignores its arguments. A callback that delegates here,
 * as BaseBrabeVelSDK does for pull-up, platform currency, channel and AD steps, gets no side effect.
 */
public final class PayOrderCallBackDefaults {
    public static void orderFailed(PayOrderCallBack callBack) {
    }

    public static void addADPayOrder(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addADPayOrderUpdate(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addADPaySDKNotify(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addChannelCreateOrder(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addChannelOrderVerification(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addChannelPayConfig(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addCreateOrder(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addCheckingOrder(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addPullUpPayment(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addQRCodePullUpPayment(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }

    public static void addPlatformCurrencyPayment(PayOrderCallBack callBack, UserDataBean userDataBean) {
    }
}
