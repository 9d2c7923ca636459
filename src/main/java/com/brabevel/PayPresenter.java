/*
 * Backend payment requests for plain orders, rewarded-ad orders and third-party channel orders.
 * Each reports through a PayOrderCallBack instead of a return value. At the shown call site, token
 * receives CacheUtil.getAccessToken(). level is the role level as an int, while amount stays a
 * string.
 */
package com.brabevel;

/**
 * 支付相关接口
 */
public interface PayPresenter {
    /**
     * Takes the same order and role fields that MWChannels.pay receives, plus the token.
     */
    void createOrder(String token, String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, PayOrderCallBack callBack);

    /**
     * 拉起支付，结果回调addPullUpPayment
     */
    void pullUpPayment(String token, String orderId, PayOrderCallBack callBack);

    void checkOrder(String token, String orderId, PayOrderCallBack callBack);

    void createAdOrder(String token, PayOrderCallBack callBack);

    void updateAdOrder(String token, String orderId, String network, PayOrderCallBack callBack);

    /**
     * Combines the ad placement and user id with the full order and role fields, and names the ad
     * network like updateAdOrder and notifyAdPayment.
     */
    void createAdPayOrder(String token, String placementId, String uid, String cpOrderId, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, String network, PayOrderCallBack callBack);

    void notifyAdPayment(String token, String network, String orderId, PayOrderCallBack callBack);

    void getChannelPayConfig(String token, PayOrderCallBack callBack);

    void createChannelOrder(String token, String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, String channelId, String channelSonId, PayOrderCallBack callBack);

    /**
     * Unlike the other requests it takes no token; the channel ids, orderId and streamingCode are
     * all that is sent.
     */
    void verifyChannelOrder(String channelId, String channelSonId, String orderId, String streamingCode, PayOrderCallBack callBack);
}
