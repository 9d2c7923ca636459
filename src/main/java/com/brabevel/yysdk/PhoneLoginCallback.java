/*
 * Completes or abandons carrier one-key login. On success it stores the account, passes it to
 * loginOauthToken, shows the float window, caches the mobile and token, and runs the after-login
 * popup when one is configured. On failure it shows a toast and falls back to account login.
 */
package com.brabevel.yysdk;

import android.widget.Toast;

import com.brabevel.CacheUtil;
import com.brabevel.LoginListener;
import com.brabevel.yysdk.bean.AccountDataBean;
import com.brabevel.yysdk.bean.UserDataBean;

public class PhoneLoginCallback implements LoginListener {
    public final PhoneTokenCallback owner;

    public PhoneLoginCallback(PhoneTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPhoneLoginSuccess(UserDataBean account) {
        owner.sdk.modifyCacheInformation(account);
        owner.sdk.loginOauthToken(account);
        owner.sdk.showFloatWindows();
        // Saving the account makes later loginMethod calls skip the carrier route, which requires
        // an empty account list.
        CacheUtil.saveAccount(new AccountDataBean(account.getMobile(), "", account.getAccess_token()));
        if (BrabeVelSDK.getInstance().popupConfigBean != null && BrabeVelSDK.getInstance().popupConfigBean.getAfter_login() != null) {
            BrabeVelSDK.getInstance().checkPopup("after_login", BrabeVelSDK.getInstance().popupConfigBean.getAfter_login(), null);
        }
    }

    @Override
    public void onPhoneLoginFailed() {
        Toast.makeText(owner.sdk.activity, "获取手机号错误，切换其他登录方式", Toast.LENGTH_SHORT).show();
        owner.sdk.yyLogin();
    }
}
