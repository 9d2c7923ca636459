/*
 * Non-cancelable dialog that collects a phone number and password and submits them to the SDK's
 * login presenter. Views are looked up by name through MappingDerUtil, so the layout must define
 * every id used here. On success the dialog closes, clears the SDK's login status and then lets
 * the inherited PhoneLoginCallback handling take the account. On rejection it only shows the
 * backend message and stays open for another try.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.PhoneLoginCallback;
import com.brabevel.yysdk.PhoneTokenCallback;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 账号登录框：手机号 + 密码
 */
public class LoginDialog extends Dialog {
    private final EditText phoneEdit;
    private final EditText passwordEdit;
    private final View wxHint;

    public LoginDialog(Context context, Activity activity, int theme) {
        super(context, theme);
        // The back key cannot dismiss it; within this class it closes only on a successful login.
        setCancelable(false);
        setContentView(MappingDerUtil.getResource(activity, "layout", "brabevel_login_dialog"));
        phoneEdit = findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_login_phone"));
        passwordEdit = findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_login_password"));
        wxHint = findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_login_wx"));
        findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_login_button")).setOnClickListener(
                v -> thirdPartyLogin(phoneEdit.getText().toString(), passwordEdit.getText().toString()));
        // Runs once at construction; call it again when the game configuration changes so the hint
        // follows wxIconStatus.
        refresh();
    }

    /**
     * 按游戏配置刷新：微信登录提示
     */
    public void refresh() {
        // wxIconStatus 1 shows the hint; any other value, including the default 0, hides it with
        // GONE so it takes no space.
        wxHint.setVisibility(BrabeVelSDK.getInstance().wxIconStatus == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 用手机号和密码登录，与登录按钮同一路径
     */
    public void thirdPartyLogin(String phone, String password) {
        // Only emptiness is checked here, so whitespace-only input is sent as is.
        if (phone.isEmpty() || password.isEmpty()) {
            Toast.makeText(getContext(), "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        BrabeVelSDK sdk = BrabeVelSDK.getInstance();
        sdk.loginPresenter.accountLogin(phone, password, new PhoneLoginCallback(new PhoneTokenCallback(sdk)) {
            @Override
            public void onPhoneLoginSuccess(UserDataBean account) {
                // The dialog is closed and the login status cleared before the inherited success
                // handling runs with the account.
                dismiss();
                sdk.setLoginStatus(false);
                super.onPhoneLoginSuccess(account);
            }

            @Override
            public void onLoginFailed(String msg) {
                // Replaces the inherited failure handling with a toast and does not call super;
                // the dialog stays open.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
