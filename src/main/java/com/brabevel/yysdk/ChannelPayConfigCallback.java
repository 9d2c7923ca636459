/*
 * Carries one pay request's parameters as a fixed snapshot from channelPay until the channel pay
 * config arrives. It then picks one of three routes: the SDK's own order, a direct channel pay, or
 * a server-created channel order that ChannelCreateOrderCallback completes.
 */
package com.brabevel.yysdk;

import com.brabevel.CacheUtil;
import com.brabevel.PayOrderCallBack;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.PayStatusCallBack;

public class ChannelPayConfigCallback implements PayOrderCallBack {
    public final BrabeVelSDK sdk;
    public final String cpOrderId;
    public final String amount;
    public final String goodsId;
    public final String goodsName;
    public final String roleId;
    public final String roleName;
    public final String serverId;
    public final String serverName;
    public final int level;
    public final String extendParams;
    public final PayStatusCallBack payStatusCallBack;

    public ChannelPayConfigCallback(BrabeVelSDK sdk, String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, PayStatusCallBack payStatusCallBack) {
        this.sdk = sdk;
        this.cpOrderId = cpOrderId;
        this.amount = amount;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.level = level;
        this.extendParams = extendParams;
        this.payStatusCallBack = payStatusCallBack;
    }

    @Override
    public void addChannelPayConfig(UserDataBean userDataBean) {
        // brabevel_p 1 routes payment to the SDK's own createOrder, which reads the SDK fields, not
        // this snapshot.
        if (userDataBean.getBrabevel_p() == 1) {
            sdk.createOrder();
        } else {
            // Channel number "111" pays at once with the game's cpOrderId and a bean holding that
            // id, so a later verificationData works with it; no server order is created, and null
            // is passed as the bean.
            if ("111".equals(YYChannels.getInstance().sdkChannelNumber())) {
                UserDataBean userDataBeans = new UserDataBean();
                userDataBeans.setOrder_id(cpOrderId);
                YYChannels.getInstance().pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, null, sdk.sdkPayStatusCallBack(userDataBeans, payStatusCallBack));
            } else {
                // Other channels first create a server order with the channelId and channelSonId
                // set by channelLogin, and only then pay.
                sdk.payPresenter.createChannelOrder(CacheUtil.getAccessToken(), cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, sdk.channelId, sdk.channelSonId, new ChannelCreateOrderCallback(this));
            }
        }
    }
}
