package com.brabevel.yysdk;

import com.brabevel.PayOrderCallBack;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Reply to a server-created channel order. Payment goes through the channel with the server's
 * order id and product id, not the caller's cpOrderId and goodsId.
 */
public class ChannelCreateOrderCallback implements PayOrderCallBack {
    public final ChannelPayConfigCallback outerThis;

    public ChannelCreateOrderCallback(ChannelPayConfigCallback outerThis) {
        this.outerThis = outerThis;
    }

    @Override
    public void addChannelCreateOrder(UserDataBean userDataBean) {
        YYChannels.getInstance().pay(userDataBean.getOrder_id(), outerThis.amount, userDataBean.getProductId(), outerThis.goodsName, outerThis.roleId, outerThis.roleName, outerThis.serverId, outerThis.serverName, outerThis.level, outerThis.extendParams, userDataBean, outerThis.sdk.sdkPayStatusCallBack(userDataBean, outerThis.payStatusCallBack));
    }
}
