/*
 * Process-wide singleton that tells the player an order is unpaid. It shows a short toast posted
 * to the UI thread, so verify can be called from any thread.
 */
package com.brabevel;

import android.app.Activity;
import android.widget.Toast;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 订单校验：查询结果未支付时提示玩家
 */
public class OrderVerifier {
    private static final OrderVerifier instance = new OrderVerifier();

    public static OrderVerifier getInstance() {
        return instance;
    }

    public void verify(Activity activity, UserDataBean order) {
        // A null order still shows the toast, with an empty id.
        String orderId = order == null ? "" : order.getOrder_id();
        activity.runOnUiThread(() -> Toast.makeText(activity, "订单 " + orderId + " 未支付", Toast.LENGTH_SHORT).show());
    }
}
