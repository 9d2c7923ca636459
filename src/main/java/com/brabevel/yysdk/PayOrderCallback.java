/*
 * The channel pays under the server-side order and product ids, while amount, goods name and role
 * fields come from the request snapshot. The channel's status events return through
 * sdkPayStatusCallBack, whose verificationData leads to the order check.
 */
package com.brabevel.yysdk;

import com.brabevel.PayOrderCallBack;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Same channel pay step as ChannelCreateOrderCallback, with the order fields taken from
 * ChannelPayConfigCallback.
 */
public class PayOrderCallback implements PayOrderCallBack {
    public final ChannelPayConfigCallback source;

    public PayOrderCallback(ChannelPayConfigCallback source) {
        this.source = source;
    }

    @Override
    public void addChannelCreateOrder(UserDataBean userDataBean) {
        YYChannels.getInstance().pay(userDataBean.getOrder_id(), source.amount, userDataBean.getProductId(), source.goodsName, source.roleId, source.roleName, source.serverId, source.serverName, source.level, source.extendParams, userDataBean, source.sdk.sdkPayStatusCallBack(userDataBean, source.payStatusCallBack));
    }
}
