/*
 * Receives the carrier one-tap login page results for the held BrabeVelSDK. A token pair goes to
 * the login presenter's phoneLogin with a PhoneLoginCallback wrapping this object. A token
 * failure, choosing another login way or pressing back all fall back to sdk.yyLogin.
 */
package com.brabevel.yysdk;

import android.widget.Toast;

import com.rich.oauth.callback.TokenCallback;
import com.brabevel.sdk.utils.LogUtil;

/**
 * 运营商授权页结果。取号成功后向后台换取账号，其余结果都转到账号登录。
 */
public class PhoneTokenCallback implements TokenCallback {
    public final BrabeVelSDK sdk;

    public PhoneTokenCallback(BrabeVelSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onTokenSuccessResult(String accessCode, String telecomToken) {
        sdk.loginPresenter.phoneLogin(accessCode, telecomToken, new PhoneLoginCallback(this));
    }

    /**
     * 点击其他登录方式
     */
    @Override
    public void onOtherLoginWayResult() {
        sdk.yyLogin();
    }

    @Override
    public void onTokenFailureResult(String msg) {
        LogUtil.e("TokenFailure: " + msg);
        // The toast needs sdk.activity, so the SDK's activity must be set before the carrier page
        // can report a failure.
        Toast.makeText(sdk.activity, "获取手机号失败，跳转其他登录方式", Toast.LENGTH_SHORT).show();
        sdk.yyLogin();
    }

    @Override
    public void onBackPressedListener() {
        sdk.yyLogin();
    }
}
