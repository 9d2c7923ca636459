/*
 * Contract for a login and payment channel, implemented both by third-party channel plugins and by
 * the SDK itself, and reached through YYChannels. Only login, pay, onActivityResult,
 * switchAccountLogin and exitGame are required. The rest default to doing nothing, so a channel
 * overrides only what it needs. YYSDK calls init and agreementStatus on the started channel and
 * forwards the Activity lifecycle methods only to third-party channels.
 */
package com.brabevel.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;

/**
 * 渠道实现的接口
 */
public interface MWChannels {
    default void attachBaseContext(Application application) {
    }

    default void onApplicationInit(Application application, String... strings) {
    }

    /**
     * YYSDK passes the statistics app id and the statistics app name as the strings, in that
     * order.
     */
    default void init(Activity activity, boolean isLand, ReportData reportData, String... strings) {
    }

    default void agreementStatus(boolean status) {
    }

    void login(Activity activity, LoginCallBack loginCallBack);

    /**
     * Takes the same order and role fields as PayPresenter.createOrder, without the token.
     */
    void pay(String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int roleLevel, String ext, UserDataBean userDataBean, PayStatusCallBack payStatusCallBack);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void switchAccountLogin();

    void exitGame(ExitCallBack exitCallBack);

    /**
     * 渠道不限制区服时直接放行
     */
    default void serverCanEnter(String serverId, String serverName, ServerCanEnterCallBack callBack) {
        // Answers synchronously with true, so the callback has run before this method returns.
        callBack.canEnterListen(true);
    }

    default void openGMStore(FunctionType functionType, Activity activity, IGmTopupCallback callback) {
    }

    default void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    default void onStart(Activity activity) {
    }

    default void onReStart(Activity activity) {
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    default void onStop(Activity activity) {
    }

    default void onDestroy(Activity activity) {
    }
}
