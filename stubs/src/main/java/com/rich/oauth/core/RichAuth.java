// Stand-in for the carrier one-key login SDK (outside sign-in service, not rebuilt): a full-screen
// page with the host's view and a login button answering a fresh access code and token.
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

import java.util.UUID;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class RichAuth {
    private static final RichAuth instance = new RichAuth();

    private String appId;
    // 当前打开的授权页及其回调
    private Dialog authPage;
    private TokenCallback tokenCallback;

    public static RichAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    /**
     * Only checks that init gave an app id. No SIM or mobile-network check is done, which a
     * carrier pre-login needs before one-key login can work.
     */
    public void preLogin(Activity activity, PreLoginCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onPreLoginFailure("未初始化appId");
        } else {
            callback.onPreLoginSuccess();
        }
    }

    public void login(Activity activity, TokenCallback callback, UIConfigBuild config) {
        tokenCallback = callback;
        // 主题id为0时 Dialog 用默认主题
        Dialog page = new Dialog(activity, config.themeId);
        FrameLayout root = new FrameLayout(activity);
        root.addView(config.authContentView);
        Button loginButton = new Button(activity);
        loginButton.setText(config.loginBtnText);
        loginButton.setBackgroundResource(config.loginBtnBg);
        loginButton.setOnClickListener(v -> {
            // The access code and token are fresh random UUIDs rather than values issued by the
            // carrier.
            callback.onTokenSuccessResult(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            if (config.autoCloseAuthPage) {
                authPage = null;
                page.dismiss();
            }
        });
        root.addView(loginButton, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        page.setContentView(root);
        page.setOnCancelListener(d -> {
            authPage = null;
            callback.onBackPressedListener();
        });
        page.show();
        page.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        authPage = page;
    }

    /** 关闭授权页，视为选择其他登录方式 */
    public void closeOauthPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
            tokenCallback.onOtherLoginWayResult();
        }
    }

    public String getOperatorType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (String.valueOf(telephonyManager.getSimOperator())) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "1";
            case "46001": case "46006": case "46009":
                return "2";
            case "46003": case "46005": case "46011":
                return "3";
            default:
                return "0";
        }
    }
}
