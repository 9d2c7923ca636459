package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 下单时回调接口
 *
 * */
public interface PayOrderCallBack extends BaseCallBack {
    /**
     * 创建订单
     */
    default void addCreateOrder(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addCreateOrder(this, userDataBean);
    }

    /**
     * 拉起支付
     *
     * @param userDataBean
     */
    default void addPullUpPayment(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addPullUpPayment(this, userDataBean);
    }

    /**
     *  拉起支付微信二维码
     * @param userDataBean
     */
    default void addQRCodePullUpPayment(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addQRCodePullUpPayment(this, userDataBean);
    }

    /**
     * 平台币支付
     *
     * @param userDataBean
     */
    default void addPlatformCurrencyPayment(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addPlatformCurrencyPayment(this, userDataBean);
    }

    /**
     * 查询订单
     *
     * @param userDataBean
     */
    default void addCheckingOrder(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addCheckingOrder(this, userDataBean);
    }
    /**
     * 下单失败
     * */
    default void orderFailed() {
        PayOrderCallBackDefaults.orderFailed(this);
    }

    /**
     * 创建Action
     */
    default void addADPayOrder(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addADPayOrder(this, userDataBean);
    }

    /**
     * Action更新
     */
    default void addADPayOrderUpdate(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addADPayOrderUpdate(this, userDataBean);
    }

    /**
     * Action通知SDK
     */
    default void addADPaySDKNotify(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addADPaySDKNotify(this, userDataBean);
    }


    /**
     * 渠道创建订单
     *
     * @param userDataBean
     */
    default void addChannelCreateOrder(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addChannelCreateOrder(this, userDataBean);
    }
    /**
     * 渠道订单校检
     * */
    default void addChannelOrderVerification(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addChannelOrderVerification(this, userDataBean);
    }

    /**
     * 渠道支付配置
     *
     * @param userDataBean
     */
    default void addChannelPayConfig(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addChannelPayConfig(this, userDataBean);
    }

}
