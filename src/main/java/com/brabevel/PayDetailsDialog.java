/*
 * Shows one backend order's goods and amount and offers two buttons, pay and close. Pay asks
 * payPresenter for a payment page. On success it opens the returned URL in an external viewer,
 * caches the order id for the later check, records the channel and pay flags, and closes. Close
 * dismisses and reports closePay to the game.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 支付详情：显示后台订单的商品与金额，支付拉起支付页，关闭 → closePay
 */
public class PayDetailsDialog extends Dialog {
    private final Activity activity;

    public PayDetailsDialog(Context context, Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        setContentView(MappingDerUtil.getResource(activity, "layout", "brabevel_pay_details_dialog"));
        // Only the pay-success path and the close button dismiss it.
        setCancelable(false);
    }

    /**
     * 需在主线程调用
     */
    public void show(UserDataBean orderBean, PayStatusCallBack payStatusCallBack) {
        BrabeVelSDK sdk = BrabeVelSDK.getInstance();
        ((TextView) view("brabevel_goods")).setText("商品：" + orderBean.getGoods_name());
        ((TextView) view("brabevel_amount")).setText("金额：" + orderBean.getAmount() + " 元");
        // The access token is read when the button is pressed, not when the dialog is shown.
        view("brabevel_pay").setOnClickListener(v -> sdk.payPresenter.pullUpPayment(CacheUtil.getAccessToken(), orderBean.getOrder_id(), new PayOrderCallBack() {
            @Override
            public void addPullUpPayment(UserDataBean bean) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getPay_url())));
                // 回到游戏时 onResume 的轮询据此查询订单
                CacheUtil.setCachedOrder(orderBean.getOrder_id());
                // These are set only after the payment page has been launched; orderFailed leaves
                // them untouched.
                sdk.payChannel = "brabevel";
                BaseBrabeVelSDK.isPayStatus = true;
                BaseBrabeVelSDK.Paying = true;
                dismiss();
            }

            @Override
            public void orderFailed() {
                // A failure keeps the dialog open so the player can retry or close.
                Toast.makeText(activity, "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }));
        view("brabevel_close").setOnClickListener(v -> {
            dismiss();
            // closePay is skipped when no callback was given.
            if (payStatusCallBack != null) {
                payStatusCallBack.closePay();
            }
        });
        // Listeners are rebound on every call, so a reused dialog always acts on the latest order.
        show();
    }

    private View view(String name) {
        return findViewById(MappingDerUtil.getResource(activity, "id", name));
    }
}
