/*
 * Connects the shared channel interface to the Xiaomi game SDK. init waits for the user agreement,
 * login and pay start the Xiaomi flows, and exitGame shows the Xiaomi exit dialog. Results reach
 * the game through the callbacks kept in XiaoMiCode. The activity field is set by init and login
 * and is used by pay and exitGame, so init must run first. isInit, isLogin and isRejectAgreement
 * let a login requested before the agreement is accepted be held back and replayed by
 * agreeAgreement.
 */
package com.brabevel.other.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.yysdk.BrabeVelChannel;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

/**
 * **********************************************
 * 你的SDK实现类，对接渠道SDK在这里处理。
 * **********************************************
 */

public class XiaoMiSDK implements MWChannels {
    private static final String TAG = "XiaoMiSDK";

    /**
     * Becomes true only in agreeAgreement; until then login returns early instead of calling the
     * Xiaomi SDK.
     */
    private boolean isInit = false;

    /**
     * Set by every login call and never cleared here; agreeAgreement reads it to tell whether a
     * login is waiting.
     */
    private boolean isLogin = false;

    private Activity activity;

    //是否拒绝过协议。如果是，登录时重新发起协议
    private boolean isRejectAgreement = false;

    /**
     * 在Application的attachBaseContext中执行
     */
    @Override
    public void attachBaseContext(Application application) {
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    public void onApplicationInit(Application application, String... strings) {
        Log.d(TAG, "onApplicationInit");
    }

    /**
     * 这里实现包括SDK初始化在内的所有初始化。
     * 在游戏的Activity中执行
     */
    @Override
    public void init(Activity activity, boolean isLand, ReportData reportData, String... strings) {
        Log.d(TAG, "init");
        this.activity = activity;

        //重要，当协议状态false的时候 发起SDK协议
        if (!BrabeVelChannel.getInstance().getprotocolStatu()) {
            BrabeVelChannel.getInstance().agreement();
        } else {
            // The agreement is already recorded as accepted, so the SDK is initialised at once
            // without asking again.
            agreeAgreement();
        }
    }

    /**
     * 是否同意协议
     *
     * @param status 是否同意
     */
    @Override
    public void agreementStatus(boolean status) {
        if (status) {
            agreeAgreement();
        } else {
            // Remembered so that a later login shows the agreement again instead of returning
            // silently.
            isRejectAgreement = true;
            Toast.makeText(activity, "不同意协议将无法登陆游戏。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Order matters: loginPending is read before isInit is set, otherwise it would always be
     * false. Example: login ran first (isLogin true, isInit false), so loginPending is true and
     * login is replayed with the stored callback; a second call finds isInit already true and
     * replays nothing.
     */
    private void agreeAgreement() {
        // 初始化前发起过的登录，同意协议后重新发起
        boolean loginPending = isLogin && !isInit;
        //表示初始化好以后
        isInit = true;

        //小米协议初始化逻辑
        MiCommplatform.getInstance().onUserAgreed(activity);

        //初始化完毕以后 请将初始化状态设置为TRUE
        BrabeVelChannel.getInstance().protocolStatus(true);
        if (loginPending) {
            login(activity, XiaoMiCode.getInstance().getLoginCallBack());
        }
    }

    /**
     * 这里实现渠道SDK的登录代码，开发者请不要在onActivityResult中做登录回调操作。
     *
     * @param activity      游戏上下文对象
     * @param loginCallBack 登录结果回调方法
     */
    @Override
    public void login(Activity activity, LoginCallBack loginCallBack) {
        this.activity = activity;
        XiaoMiCode.getInstance().setLoginCallBack(loginCallBack);

        // Set before the isInit check so that a deferred login is still seen as pending by
        // agreeAgreement.
        isLogin = true;

        //未初始化时不进行登陆，拒绝过协议则重新发起协议
        if (!isInit) {
            if (isRejectAgreement) {
                BrabeVelChannel.getInstance().agreement();
            }
            // Login returns here without any callback; agreeAgreement starts it again once the
            // agreement is accepted.
            return;
        }

        //小米登陆逻辑 成功后调用 XiaoMiCode.setUserLoginRet 方法
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {//执行登录，处理登录结果
            @Override
            public void finishLoginProcess(int state, MiAccountInfo accountInfo) {//登录之后处理登录结果
                // Only state 0 forwards the account to the game; any other state ends the login
                // without calling the callback.
                switch (state) {
                    case 0://登录成功
                        XiaoMiCode.getInstance().setUserLoginRet(accountInfo);
                        break;
                }
            }
        });
    }

    /**
     * 这里实现渠道SDK的支付代码，请将支付结果通过PayStatusCallBack回调出来
     *
     * @param cpOrderId         订单号
     * @param amount            金额
     * @param goodsId           商品ID
     * @param goodsName         商品名称
     * @param roleId            角色ID
     * @param roleName          角色名称
     * @param serverId          服务器ID
     * @param serverName        服务器名称
     * @param roleLevel         角色等级
     * @param ext               扩展信息，SDK不用处理
     * @param userDataBean      用户信息
     * @param payStatusCallBack 支付结果回调对象，完成支付结果回调
     */
    @Override
    public void pay(final String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int roleLevel, String ext, UserDataBean userDataBean, PayStatusCallBack payStatusCallBack) {

        // Stored before miUniPay so the listener below, which runs later, reports through this
        // payment's callback.
        XiaoMiCode.getInstance().setPayStatusCallBack(payStatusCallBack);
        // The amount is parsed as a double, truncated and raised to at least 1: "6.99" becomes 6
        // and "0.5" becomes 1. A non-numeric amount throws NumberFormatException before miUniPay
        // is called.
        MiBuyInfo miBuyInfo = new MiBuyInfo();

        miBuyInfo.setCpOrderId(cpOrderId);
        miBuyInfo.setCpUserInfo(cpOrderId);

        //金额取整，最少为1
        miBuyInfo.setAmount(Math.max((int) Double.parseDouble(amount), 1));

        //调用小米SDK的支付方法
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {

            @Override
            public void finishPayProcess(int resultCode) {
                // Unlisted codes reach default and count as a failure, so the game hears about
                // every result except -18006.
                switch (resultCode) {
                    case 0: {
                        // setData asks the game to verify the recharge, passing status 0 and an
                        // empty message.
                        XiaoMiCode.getInstance().setData();
                        MiReportOrder miReportOrder = new MiReportOrder();
                        miReportOrder.setCpOrderId(cpOrderId);//cp订单号，要与请求支付的CpOrderId对应
                        miReportOrder.setDelivery(true); //是否发货成功
                        miReportOrder.setErrMsg("发货成功");
                    }
                    break;
                    case -18004:
                        //支付取消
                        XiaoMiCode.getInstance().closePay();
                        break;
                    case -18003:
                        //支付失败
                        XiaoMiCode.getInstance().payFailed();
                        break;
                    case -18006:
                        //不回调
                        break;
                    default:
                        //其他情况均按支付失败处理
                        XiaoMiCode.getInstance().payFailed();
                        break;
                }
            }
        });
    }

    /**
     * 如果登录执行onActivityResult，则在这个方法中处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 切换账号，该方法由游戏主动调用
     */
    @Override
    public void switchAccountLogin() {
        //通知游戏切换账号后重新发起登陆
        XiaoMiCode.getInstance().getLoginCallBack().switchAccount();
        // Reuses the callback stored by the previous login, so login must have run before this is
        // called. The new login is held back in the same way if the agreement is not yet accepted.
        login(activity, XiaoMiCode.getInstance().getLoginCallBack());
    }

    /**
     * 退出游戏
     *
     * @param exitCallBack 退出回调
     */
    @Override
    public void exitGame(ExitCallBack exitCallBack) {
        // Uses the activity stored by init or login. The game exits only when the listener reports
        // 10001; any other code leaves it running.
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    // 回调该函数时开发者可以执行游戏的退出操作
                    exitCallBack.exit();
                    // The game's exit callback runs first, then the activity is finished and the
                    // process is ended.
                    activity.finish();
                    System.exit(0);
                }
            }
        });
    }

    /**
     * These lifecycle hooks are required by MWChannels; nothing is forwarded to the Xiaomi SDK.
     */
    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }
}
