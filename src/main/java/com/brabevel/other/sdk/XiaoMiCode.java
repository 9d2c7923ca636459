/*
 * Holds the game's login and payment callbacks in one eagerly created singleton so that the Xiaomi
 * listeners, which run after XiaoMiSDK.login and pay have returned, can still reach them.
 * XiaoMiSDK stores a callback before it starts each SDK flow. The listener later calls
 * setUserLoginRet, setData, closePay or payFailed here, and each forwards to whichever callback
 * was stored last.
 */
package com.brabevel.other.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiCode {

    /**
     * Created at class load, so getInstance never returns null and every caller shares the same
     * stored callbacks.
     */
    private static final XiaoMiCode instance = new XiaoMiCode();

    //渠道id和副渠道id
    public final String CHANNEL_ID = "1";
    public final String CHANNEL_SON_ID = "1";

    // 存储游戏的回调，用于回调用户登录成功的数据
    private LoginCallBack loginCallBack;
    private PayStatusCallBack payStatusCallBack;

    private XiaoMiCode() {

    }

    /**
     * 获取自身单例引用
     *
     * @return 单例
     */
    public static XiaoMiCode getInstance() {
        return instance;
    }

    /**
     * 设置小米用户登陆返回方法
     *
     * @param accountInfo 小米返回的用户登录数据，取其中的用户唯一标识和sessionId回调给游戏
     */
    public void setUserLoginRet(final MiAccountInfo accountInfo) {
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("uid", accountInfo.getUid());
            jsonObject.put("session", accountInfo.getSessionId());

            // The game receives the fixed channel ids "1" and "1" plus the JSON text holding uid
            // and session. If a put throws, this call is skipped and only the stack trace is
            // printed.
            loginCallBack.loginData(CHANNEL_ID,
                    CHANNEL_SON_ID, jsonObject.toString());

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付成功后通知游戏验证充值结果
     */
    public void setData() {
        payStatusCallBack.verificationData(0, "");
    }


    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void setPayStatusCallBack(PayStatusCallBack payStatusCallBack) {
        this.payStatusCallBack = payStatusCallBack;
    }

    public void payFailed() {
        // With no payment callback stored yet, this and closePay do nothing.
        if (this.payStatusCallBack != null) {
            this.payStatusCallBack.payFailed();
        }
    }

    public void closePay() {
        if (this.payStatusCallBack != null) {
            this.payStatusCallBack.closePay();
        }
    }


}
