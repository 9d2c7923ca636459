/*
 * Ad plugin events; empty default bodies let an implementer override only the events it needs.
 */
package com.brabevel.yysdk.callback;

import com.brabevel.yysdk.bean.ADDataBean;

/**
 * 广告插件事件
 */
public interface ADDataCallBack {
    default void networkPlacementId(String placementId, String network, ADDataBean adDataBean) {
    }

    default void sdkNotify(String network, String orderId) {
    }

    default void adOrder(String orderId, String channel) {
    }
}
