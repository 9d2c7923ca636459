package com.brabevel.yysdk;

import android.widget.Toast;

import com.brabevel.AgreementCache;
import com.brabevel.PayOrderCallBack;
import com.brabevel.yysdk.bean.AccountDataBean;
import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Phone-login result. On success it follows the same order as phoneOauthLogin: fill the cache,
 * report the token, show the float window, save the account, then the after_login popup.
 */
public class PhoneLoginCallback implements PayOrderCallBack {
    public final PhoneTokenCallback owner;

    public PhoneLoginCallback(PhoneTokenCallback owner) {
        this.owner = owner;
    }

    public void onPhoneLoginSuccess(UserDataBean account) {
        owner.sdk.modifyCacheInformation(account);
        owner.sdk.loginOauthToken(account);
        owner.sdk.showFloatWindows();
        AgreementCache.saveAccount(new AccountDataBean(account.getMobile(), "", account.getAccess_token()));
        if (BrabeVelSDK.getInstance().popupConfigBean != null && BrabeVelSDK.getInstance().popupConfigBean.getAfter_login() != null) {
            BrabeVelSDK.getInstance().checkPopup("after_login", BrabeVelSDK.getInstance().popupConfigBean.getAfter_login(), null);
        }
    }

    public void onPhoneLoginFailed() {
        Toast.makeText(owner.sdk.activity, "获取手机号错误，切换其他登录方式", Toast.LENGTH_SHORT).show();
        // Failure falls back to the account login path.
        owner.sdk.yyLogin();
    }
}
