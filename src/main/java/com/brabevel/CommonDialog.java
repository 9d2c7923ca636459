/*
 * Offers a saved session, greeting the cached user name. The constructor only sets it up; the
 * caller must show it.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.PhoneLoginCallback;
import com.brabevel.yysdk.PhoneTokenCallback;

/**
 * 已保存登录态：进入游戏用保存的 token 登录，或切换账号打开登录框
 */
public class CommonDialog extends MessageDialog {

    public CommonDialog(Context context, Activity activity, int theme) {
        super(activity, theme);
        BrabeVelSDK sdk = BrabeVelSDK.getInstance();
        setContent("提示", "欢迎回来 " + CacheUtil.getUserName());
        setButtons("进入游戏", () -> {
            // The login status flag is cleared before both paths. If the saved-token login fails,
            // the message is toasted and the login box opens, the same as choosing to switch
            // account.
            sdk.setLoginStatus(false);
            sdk.loginPresenter.tokenLogin(CacheUtil.getAccessToken(), new PhoneLoginCallback(new PhoneTokenCallback(sdk)) {
                @Override
                public void onLoginFailed(String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    sdk.loginBox();
                }
            });
        }, "切换账号", () -> {
            sdk.setLoginStatus(false);
            sdk.loginBox();
        });
    }
}
