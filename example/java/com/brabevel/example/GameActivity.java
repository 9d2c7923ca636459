/*
 * Sample game screen that wires itself into BrabeVelSDK. onCreate registers an agreement listener,
 * then calls init and onCreate on the SDK. It then builds a vertical list of buttons, each running
 * one SDK call. Every lifecycle method calls super and then forwards to the SDK singleton. The
 * activity acts as login, pay and exit callback at once, and each callback appends a line to
 * events, which ExampleRun polls to know when login has finished.
 */
package com.brabevel.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例游戏：启动SDK，转发生命周期，按钮调用SDK的各项功能，并记下回调收到的内容。
 */
public class GameActivity extends Activity implements LoginCallBack, PayStatusCallBack, ExitCallBack {
    /** 游戏回调收到的内容，按先后记录 */
    public final List<String> events = new ArrayList<>();
    /**
     * Shared by every button. Only "升级" changes it, by pre-increment: the first press reports 2,
     * and later role, pay and ad calls send the raised value.
     */
    private int level = 1;

    /**
     * Prints and stores the event. events is read by ExampleRun on the same main thread.
     */
    private void record(String event) {
        System.out.println("GameActivity | " + event);
        events.add(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrabeVelSDK sdk = BrabeVelSDK.getInstance();
        // Registered ahead of init and onCreate, so any agreement result they lead to is already
        // recorded.
        sdk.setAgreementListener(agreed -> record("agreement:" + agreed));
        sdk.init(this, "1001", "app-example", "1.0.0");
        sdk.onCreate(this, savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "登录", () -> YYChannels.getInstance().login(this, this));
        // The cp order id comes from the current time, so presses in different milliseconds send
        // different ids. this receives the pay status callbacks.
        addButton(layout, "支付", () -> sdk.channelPay("cp-" + System.currentTimeMillis(), "6", "gem60", "60钻石", "r1", "勇者", "s1", "一服", level, "", this));
        addButton(layout, "创建角色", () -> sdk.creatingRoles("r1", "勇者", "s1", "一服", level, ""));
        addButton(layout, "角色登录", () -> sdk.loginRole("r1", "勇者", "s1", "一服", level, ""));
        addButton(layout, "升级", () -> sdk.levelLog("r1", "勇者", "s1", "一服", ++level, ""));
        // The ad id is time-based as well. The reward flag is recorded as "ad:" followed by its
        // value.
        addButton(layout, "激励视频", () -> sdk.showRewardVideoAd(new ADDataBean("ad-" + System.currentTimeMillis(), "box", "宝箱", "r1", "勇者", "s1", "一服", level, ""),
                rewarded -> record("ad:" + rewarded)));
        addButton(layout, "退出", () -> YYChannels.getInstance().exitGame(this));
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        // Wraps the Runnable so the button hands only the click to it and ignores the view
        // argument.
        button.setOnClickListener(view -> action.run());
        layout.addView(button);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BrabeVelSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BrabeVelSDK.getInstance().onReStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrabeVelSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrabeVelSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BrabeVelSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrabeVelSDK.getInstance().onDestroy();
    }

    @Override
    public void login(String oauthToken) {
        // The token arrives here after the SDK finishes login. ExampleRun waits for this "login:"
        // entry.
        record("login:" + oauthToken);
    }

    /**
     * 渠道登录数据交给SDK向后台换取oauth token
     */
    @Override
    public void loginData(String channelId, String channelSonId, String data) {
        record("loginData:" + data);
        // Passes this as the login callback, so the token from the exchange comes back to login().
        BrabeVelSDK.getInstance().channelLogin(channelId, channelSonId, data, this, null);
    }

    @Override
    public void switchAccount() {
        record("switchAccount");
    }

    @Override
    public void paySuccessful() {
        record("paySuccessful");
    }

    @Override
    public void payFailed() {
        record("payFailed");
    }

    @Override
    public void closePay() {
        record("closePay");
    }

    @Override
    public void verificationData(int status, String orderId) {
        record("verificationData:" + status);
    }

    @Override
    public void exit() {
        record("exit");
    }

    @Override
    public void cancelExit() {
        record("cancelExit");
    }
}
