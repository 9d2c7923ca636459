/*
 * Finishes the server-order channel route: once the channel order exists, it pays through the
 * channel plugin using the returned order and product ids with the snapshot's amount, goods and
 * role fields, wrapping the game callback through sdkPayStatusCallBack.
 */
package com.brabevel.yysdk;

import com.brabevel.PayOrderCallBack;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.yysdk.bean.UserDataBean;

public class ChannelCreateOrderCallback implements PayOrderCallBack {
    public final ChannelPayConfigCallback source;

    public ChannelCreateOrderCallback(ChannelPayConfigCallback source) {
        this.source = source;
    }

    @Override
    public void addChannelCreateOrder(UserDataBean userDataBean) {
        YYChannels.getInstance().pay(userDataBean.getOrder_id(), source.amount, userDataBean.getProductId(), source.goodsName, source.roleId, source.roleName, source.serverId, source.serverName, source.level, source.extendParams, userDataBean, source.sdk.sdkPayStatusCallBack(userDataBean, source.payStatusCallBack));
    }
}
