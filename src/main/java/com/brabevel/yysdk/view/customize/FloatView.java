/*
 * Puts a small account button straight into the activity's decor view. On request it opens a
 * detail dialog with the phone number, user name, backend link entries and a switch-account
 * action. The button is found again by its view tag, so every FloatView on one activity drives the
 * same button. switchAccount uses the callback stored by setLoginCallBack. It then makes
 * BrabeVelSDK hide the float window, reset data, clear the access token and reopen the login box,
 * in that order.
 */
package com.brabevel.yysdk.view.customize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.CacheUtil;
import com.brabevel.PlayerInfo;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 游戏画面上的账号悬浮按钮
 */
public class FloatView {
    private static final String TAG = "brabevel_float_view";
    private final Activity activity;
    private final Button button;
    private LoginCallBack loginCallBack;

    /**
     * 同一界面只有一个悬浮按钮：已显示过的按钮由新的FloatView接管
     */
    public FloatView(Context context, Activity activity) {
        this.activity = activity;
        // The tag search covers the whole decor tree, so a button added by an earlier FloatView is
        // reused instead of stacking a second one.
        View shown = activity.getWindow().getDecorView().findViewWithTag(TAG);
        if (shown instanceof Button) {
            button = (Button) shown;
            // A reused button keeps its text, colors and any earlier click listener until
            // setOnClickListener is called again.
            return;
        }
        button = new Button(context);
        button.setTag(TAG);
        button.setText("账号");
        // Colors are ARGB: opaque white text on an opaque blue background.
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(0xFF2F80ED);
    }

    public void showWindow() {
        // The button is added only once; having a parent means it is already attached, so later
        // calls only make it visible again.
        if (button.getParent() == null) {
            // The platform decor view is a FrameLayout subclass, which the top-start gravity
            // layout params rely on.
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            decorView.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        button.setVisibility(View.VISIBLE);
    }

    public void hideWindow() {
        // GONE keeps the button attached but takes no space, so showWindow can bring it back
        // without adding it again.
        button.setVisibility(View.GONE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * 详情框：账号、后台配置的条目、切换账号
     */
    public void showDetailedLayout(LoginCallBack loginCallBack) {
        // Style, layout and view ids are looked up by name; a missing name gives id 0, and the
        // lookups or setText below then fail.
        Dialog dialog = new Dialog(activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        dialog.setContentView(MappingDerUtil.getResource(activity, "layout", "brabevel_float_detail"));
        TextView account = dialog.findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_float_account"));
        // PlayerInfo.Mobile and the cached user name are read when the dialog opens, so the text
        // does not change while it is open.
        account.setText("手机号：" + PlayerInfo.Mobile + "\n用户名：" + CacheUtil.getUserName());
        LinearLayout list = dialog.findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_float_list"));
        // An empty list leaves only the account text and the switch button.
        for (UserDataBean.SdkListBean item : BrabeVelSDK.getInstance().floatWindowDataBeanArrayList) {
            TextView entry = new TextView(activity);
            entry.setText(item.getName());
            // Opens the entry's URL with the system handler for it, such as a browser for an https
            // link.
            entry.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()))));
            list.addView(entry);
        }
        dialog.findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_float_switch")).setOnClickListener(v -> {
            // Dismisses first so the detail dialog is not left over the login box that
            // switchAccount opens.
            dialog.dismiss();
            switchAccount();
        });
        dialog.show();
    }

    /**
     * 通知游戏切换账号，清空登录态后重新打开登录框
     */
    public void switchAccount() {
        // The game hears switchAccount before any SDK state is cleared; ChannelPluginTest checks
        // that the next event after it is loginData.
        loginCallBack.switchAccount();
        BrabeVelSDK sdk = BrabeVelSDK.getInstance();
        // The flag is set before resetData and loginBox, so the login that follows is treated as
        // an account switch.
        sdk.isSwitchAccountLogin = true;
        sdk.hideFloatWindows();
        sdk.resetData();
        // Clears the cached token before loginBox so the new login box does not reuse the old
        // session.
        CacheUtil.setAccessToken("");
        sdk.loginBox();
    }
}
