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
    void addCreateOrder(UserDataBean userDataBean);

    /**
     * 拉起支付
     *
     * @param userDataBean
     */
    void addPullUpPayment(UserDataBean userDataBean);

    /**
     *  拉起支付微信二维码
     * @param userDataBean
     */
    void addQRCodePullUpPayment(UserDataBean userDataBean);

    /**
     * 平台币支付
     *
     * @param userDataBean
     */
    void addPlatformCurrencyPayment(UserDataBean userDataBean);

    /**
     * 查询订单
     *
     * @param userDataBean
     */
    void addCheckingOrder(UserDataBean userDataBean);
    /**
     * 下单失败
     * */
    void orderFailed();

    /**
     * 创建Action
     */
    void addADPayOrder(UserDataBean userDataBean);

    /**
     * Action更新
     */
    void addADPayOrderUpdate(UserDataBean userDataBean);

    /**
     * Action通知SDK
     */
    void addADPaySDKNotify(UserDataBean userDataBean);


    /**
     * 渠道创建订单
     *
     * @param userDataBean
     */
    void addChannelCreateOrder(UserDataBean userDataBean);
    /**
     * 渠道订单校检
     * */
    void addChannelOrderVerification(UserDataBean userDataBean);

    /**
     * 渠道支付配置
     *
     * @param userDataBean
     */
    void addChannelPayConfig(UserDataBean userDataBean);

}
