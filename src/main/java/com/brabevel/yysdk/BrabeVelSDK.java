/*
 * Exposes a process-wide singleton through which the game drives lifecycle, login, payment, level
 * reporting and ads; each lifecycle call is forwarded to YYSDK with the stored activity. init must
 * run first, because it builds the presenters and dialogs that the other paths use. login sets
 * isInitLogin but returns without UI while isInit is false. State is shared through inherited
 * fields, the static PlayerInfo and CacheUtil, so pay parameters stored by channelPay are later
 * read by createOrder and checkingOrder. Presenter results come back to this instance or to the
 * helper callback classes, which chain into further presenter calls instead of returning values.
 */
package com.brabevel.yysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;
import com.brabevel.AccountInfoPresenter;
import com.brabevel.BaseBrabeVelSDK;
import com.brabevel.BasePresenter;
import com.brabevel.CacheUtil;
import com.brabevel.CommonDialog;
import com.brabevel.LoadingDialog;
import com.brabevel.LogRecord;
import com.brabevel.LogWriter;
import com.brabevel.LoginDialog;
import com.brabevel.LoginListener;
import com.brabevel.PayDetailsDialog;
import com.brabevel.PayOrderCallBack;
import com.brabevel.PayPresenter;
import com.brabevel.PlayerInfo;
import com.brabevel.RealNameDialog;
import com.brabevel.WelfareDialog;
import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.bean.LevelDataBean;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.LoginDataCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;
import com.brabevel.yysdk.utils.MappingDerUtil;
import com.brabevel.yysdk.utils.PhoneParameterUtils;
import com.brabevel.yysdk.utils.ThreadPoolUtil;
import com.brabevel.yysdk.view.customize.FloatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over BaseBrabeVelSDK. It wires the presenters and drives login: carrier one-key login first,
 * falling back to account login. It handles payment by the direct route or the channel route,
 * polls for a pending order, fires level popups and plays ads. During init it registers itself
 * with YYChannels.
 */
public class BrabeVelSDK extends BaseBrabeVelSDK implements MWChannels {
    private static final String TAG = "BRABEVEL_SDK| BrabeVelSDK";
    /**
     * Created lazily by getInstance; init registers it with YYChannels, and presenter requests
     * pass it as their result listener.
     */
    private static BrabeVelSDK instance;
    /**
     * Set by login; when true, loginMethod hides the float window and clears the mobile and
     * real-name data before it chooses a login route.
     */
    private boolean isLogin = false;
    /**
     * The ad and channel callback classes also use it; it stays null until init assigns it.
     */
    public PayPresenter payPresenter;
    private AccountInfoPresenter accountInformationPresenter;
    /**
     * Order-poll timer; each onResume replaces it, and the tick itself cancels it once polling
     * should stop.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Counts level-batch ticks from timedLevelTask across all calls; every tenth tick, e.g. 10 and
     * 20, also sends a heartbeat.
     */
    private int heartbeatEventFrequency = 0;
    /**
     * queryCount counts pending-order queries in the current poll; maxQueryCount caps them. With a
     * 90 s period the cached order is queried at 0, 90 and 180 s after resume, and cleared on the
     * 270 s tick.
     */
    private int queryCount = 0;   // 已经查询次数
    private int maxQueryCount = 3;   // 查询上限

    private BrabeVelSDK() {
    }

    /**
     * 单例函数
     */
    public static BrabeVelSDK getInstance() {
        if (instance == null) {
            instance = new BrabeVelSDK();
        }
        return instance;
    }

    /**
     * 该接口用来初始化各项功能，和登录资源类。
     */
    @Override
    public void init(Activity activity, String gameId, String appId, String gameVersion) {
        super.init(activity, gameId, appId, gameVersion);
        // Registers the singleton field rather than this; the two are the same object only when
        // init is called through getInstance().
        YYChannels.getInstance().addYyChannels(instance);
        // Each presenter is its own BasePresenter on this activity; the pay, login and log paths
        // read these fields, so init must come before them.
        payPresenter = new BasePresenter(activity);
        dataLogPresenter = new BasePresenter(activity);
        accountInformationPresenter = new BasePresenter(activity);
        gameConfigurationPresenter = new BasePresenter(activity);
        gameReportPresenter = new BasePresenter(activity);
        loginPresenter = new BasePresenter(activity);
        // 游戏配置项收集
        getGameConfiguration();
        // Resource ids are resolved by name at runtime, so the host package must contain these
        // style and layout names.
        payDetailsDialog = new PayDetailsDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        mandatoryRealNameDialog = new RealNameDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        // With both cancel options off, neither the back key nor an outside touch closes the
        // loading dialog; code must dismiss it.
        loadDialog = new LoadingDialog.Builder(activity).setMessage("加载中...").setCancelable(false).setCanceledOnTouchOutside(false).create(MappingDerUtil.getResource(activity, "layout", "round_dialog_layout"));
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // Stored before forwarding, so later lifecycle forwards and dialogs use this activity.
        this.activity = activity;
        YYSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    public void onReStart() {
        Log.d(TAG, "onReStart");
        YYSDK.getInstance().onReStart(activity);
    }

    public void onResume() {
        Log.d(TAG, "onResume");
        YYSDK.getInstance().onResume(activity);
        // 从支付中状态恢复到默认状态
        if (Paying) {
            Paying = false;
            LogUtil.d("从支付中状态恢复默认：" + Paying);
            queryCount = 0;
            timer.cancel();
        }

        // 停止上一次创建的定时器，只保留一个查询定时器
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Each tick stops the timer when isPayStatus is off and skips while Paying.
                // Otherwise it queries the cached order until the count passes maxQueryCount or the
                // cache is empty.
                if (isPayStatus) {
                    LogUtil.i(" --进入查询订单状态-- ");
                    if (Paying) {
                        LogUtil.i("当前正在支付中... 不进入查询");
                    } else {
                        LogUtil.i("当前不在支付中... 进入查询...");
                        queryCount += 1;
                        // An empty cached order ends the poll on the very first tick; otherwise
                        // the count check ends it once queryCount passes maxQueryCount.
                        if (queryCount <= maxQueryCount && !TextUtils.isEmpty(CacheUtil.getCachedOrder())) {
                            LogUtil.i("========== 有缓存订单 查询订单 第 " + queryCount + " 次");
                            // Copies the cached id into the shared orderId, which checkingOrder
                            // reads and sends to checkOrder.
                            orderId = CacheUtil.getCachedOrder();
                            // Passing null also replaces any earlier qrCodePayStatusCallBack
                            // stored by checkingOrder.
                            BrabeVelSDK.getInstance().checkingOrder(null);
                        } else {
                            LogUtil.i("========== 沒有缓存订单 或者 已经查询了3次 --> 清空缓存订单  --> 不再进入查询订单状态");
                            // Clearing the cache and isPayStatus also stops a timer created by a
                            // later resume, on that timer's first tick.
                            CacheUtil.setCachedOrder("");
                            isPayStatus = false;
                            queryCount = 0;
                            timer.cancel();
                        }
                    }
                } else {
                    LogUtil.i(" --不进入查询订单状态-- ");
                    timer.cancel();
                }
            }
        };
        // 每隔1.5分钟 检查一次订单状态
        timer.scheduleAtFixedRate(task, 0, 1000 * 90);

        // 判断是否开启了悬浮窗
        if (isShowFloatWindows) {
            floatView.showWindow();
        }
    }

    public void onPause() {
        Log.d(TAG, "onPause");
        YYSDK.getInstance().onPause(activity);
        // 判断是否开启了悬浮窗
        if (isShowFloatWindows) {
            // The float window is hidden on pause and shown again by onResume while
            // isShowFloatWindows stays true.
            floatView.hideWindow();
        }
    }

    public void onStop() {
        Log.d(TAG, "onStop");
        YYSDK.getInstance().onStop(activity);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        YYSDK.getInstance().onDestroy(activity);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
        YYSDK.getInstance().onStart(activity);
    }

    /**
     * 获取游戏屏幕方向
     */
    public int getScreenOrientation() {
        // Values follow Android's Configuration constants, e.g. 1 for portrait and 2 for
        // landscape; this needs the activity to be set.
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * 游戏配置数据收集
     */
    private void getGameConfiguration() {
        gameConfigurationPresenter.requestGameConfiguration(getInstance());
    }

    /**
     * sdk的登录方法
     */
    @Override
    public void login(Activity activity, LoginCallBack loginCallBack) {
        Log.d(TAG, "login");
        this.activity = activity;
        this.loginCallBack = loginCallBack;
        // 创建悬浮窗
        floatView = new FloatView(activity, activity);
        isLogin = true;
        isInitLogin = true;
        // Before init completes, login only sets isInitLogin and returns without showing any UI.
        if (!isInit) {
            return;
        }
        // The after-activate popup runs at most once because the flag is cleared first;
        // loginMethod runs as the popup's continuation, or directly when no popup is configured.
        if (activationPopupStatus) {
            activationPopupStatus = false;
            if (popupConfigBean != null && popupConfigBean.getAfter_activate() != null) {
                checkPopup("after_activate", popupConfigBean.getAfter_activate(), this::loginMethod);
            } else {
                loginMethod();
            }
        } else {
            loginMethod();
        }
    }

    /**
     * 判断调用行方式
     */
    private void loginMethod() {
        // Returns when login status is already set; yyLogin and loginBox set it when they open
        // their dialogs.
        if (isLoginStatus()) {
            return;
        }
        if (isLogin) {
            hideFloatWindows();
            resetData();
        }
        // Carrier one-key login is tried only when the carrier app id is longer than three
        // characters and no account is cached; otherwise account login runs.
        if (PhoneParameterUtils.getInstance().getTxAppId().length() > 3) {
            if (CacheUtil.getAccountList().size() == 0) {
                // Pre-login checks the carrier path first; if it fails, the flow falls back to
                // yyLogin.
                RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
                    @Override
                    public void onPreLoginSuccess() {
                        phoneOauthLogin();
                    }

                    @Override
                    public void onPreLoginFailure(String msg) {
                        LogUtil.e("Phone error:" + msg);
                        yyLogin();
                    }
                });
            } else {
                yyLogin();
            }
        } else {
            yyLogin();
        }
    }

    /**
     * 游戏账号登录方法
     */
    void yyLogin() {
        // A cached access token longer than five characters counts as an existing session, so
        // login status is set and CommonDialog is shown instead of the login box.
        if (CacheUtil.getAccessToken().length() > 5) {
            setLoginStatus(true);
            new CommonDialog(this.activity, this.activity, MappingDerUtil.getResource(this.activity, "style", "common_dialog")).show();
        } else {
            loginBox();
        }
    }

    public void resetData() {
        // Clears only the mobile number and the real-name flag; the uid and token keep their
        // values.
        PlayerInfo.Mobile = "";        // 手机号
        PlayerInfo.isIdCard = 0;       // 是否实名认证
    }

    /**
     * 手机号一键登录
     * oauth
     */
    public void phoneOauth() {
        // Uses the same app-id length rule as loginMethod; with a short id RichAuth is not
        // initialised, and loginMethod skips the carrier route as well.
        if (PhoneParameterUtils.getInstance().getTxAppId().length() > 3) {
            RichAuth.getInstance().init(activity, PhoneParameterUtils.getInstance().getTxAppId());
        }
    }

    /**
     * 1.运营商授权页
     */
    private void phoneOauthLogin() {
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        // Puts a fresh UserDataBean in the shared field before the carrier page opens.
        userDataBeans = new UserDataBean();

        // The custom layout holds the back button, the other-way button and the operator text view
        // that getContentView wires up.
        builder.setAuthContentView(getContentView(activity, MappingDerUtil.getResource(activity, "layout", "oauth_root_view")));

        //------------------------状态栏字体颜色------------------------
        builder.setStatusBar(0, false);

        //------------------------掩码手机号------------------------
        // 手机号码颜色
        builder.setNumberColor(0xFF57A9FF);
        builder.setNumberSize(20, true);
        builder.setNumberOffsetX(0);
        builder.setNumFieldOffsetY(80);

        //------------------------一键登录按钮------------------------
        builder.setLoginBtnBg(MappingDerUtil.getResource(activity, "drawable", "selector_button_cucc"));
        builder.setLoginBtnText("本机号码一键登录");
        builder.setLoginBtnTextSize(15);
        builder.setLoginBtnTextBold(false);
        builder.setLoginBtnWidth(300);
        builder.setLoginBtnHight(30);
        builder.setLoginBtnTextColor(0xFF000000);
        builder.setLogBtnOffsetY_B(200);
        builder.setLogBtnOffsetY(380);
        builder.setLogBtnMarginLeft(40);
        builder.setLogBtnMarginRight(30);

        //------------------------隐私内容展示--------------------------
        // 是否同意隐私协议
        builder.setProtocolSelected(false);
        // 第一个协议的 名字和地址
        builder.setProtocol("隐私政策", privacyAgreement);
        // 第二个协议的名字和地址
        builder.setSecondProtocol("服务协议", userAgreement);
        // 协议内容文字
        builder.setPrivacyContentText("阅读并同意$$运营商条款$$\" 、隐私政策、服务协议");
        builder.setPrivacyColor(0xFF0085D0, 0xFF666666);
        builder.setPrivacyOffsetY(30);
        builder.setPrivacyOffsetY_B(35);
        builder.setPrivacyMarginLeft(20);
        builder.setPrivacyMarginRight(30);
        builder.setPrivacyTextSize(12);
        builder.setClauseBaseColor(0xFF666666);
        builder.setClauseColor(0xFF0085D0);
        builder.setIsGravityCenter(false);
        builder.setCheckBoxLocation(1);
        builder.setCheckBoxImageWidth(15);
        builder.setCheckBoxImageheight(15);
        // 隐私条款协议页面的顶部导航条的颜色
        builder.setPrivacyNavBgColor(0xFF00FF00);
        // 隐私条款协议页面的顶部导航条的文字颜色
        builder.setPrivacyNavTextColor(0xFF0000FF);
        // 隐私条款协议页面的顶部导航条的文字大小
        builder.setPrivacyNavTextSize(15);

        //------------------------------页面样式---------------------------
        builder.setAuthPageWindowMode(false)
                .setAuthPageWindowWith(300)
                .setAuthPageWindowHight(300)
                .setAuthPageWindowOffsetX(0)
                .setAuthPageWindowOffsetY(0)
                .setAuthPageWindowThemeId(MappingDerUtil.getResource(activity, "style", "loginDialog"))
                .setAuthPageWindowBottom(0);

        builder.setAuthPageActIn("actvity_in", "activity_out");
        builder.setAuthPageActOut("actvity_in", "activity_out");
        builder.setAutoClosAuthPage(true);

        UIConfigBuild build = builder.build();
        // PhoneTokenCallback receives the carrier result with this SDK as its sdk field, which
        // PhoneLoginCallback reaches through its owner.
        RichAuth.getInstance().login(activity, new PhoneTokenCallback(this), build);
    }

    public void modifyCacheInformation(UserDataBean account) {
        oauthToken = account.getOauth_token();                   // 1. OAuth Token
        CacheUtil.setAccessToken(account.getAccess_token());      // 2. Access Token
        CacheUtil.setUserName(account.getName());                 // 3. 用户名
        PlayerInfo.uId = account.getUid();                      // 4. ID
        PlayerInfo.Mobile = account.getMobile();               // 5. 手机号
        PlayerInfo.isIdCard = account.getIs_idcard();                 // 6. 实名认证
        // Rebuilds the pending popup levels from originalLevelList and sorts them ascending, so
        // loginRole can treat index 0 as the next threshold; e.g. [30, 10, 20] becomes [10, 20,
        // 30].
        levelList = new ArrayList<>(originalLevelList);
        Collections.sort(instance.levelList);
    }

    /**
     * 构建授权页的自定义布局
     */
    private View getContentView(Context context, int layoutResId) {
        // The RelativeLayout serves only as the inflate parent so the layout params resolve; with
        // attachToRoot false, the returned view is not attached to it.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View contentView = LayoutInflater.from(context).inflate(layoutResId, relativeLayout, false);
        // Both the back button and the other-way button only close the auth page; neither of them
        // starts account login.
        ImageView goBack = contentView.findViewById(MappingDerUtil.getResource(activity, "id", "cmcc_ouath_navi_return"));
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichLogUtil.e("退出页面");
                RichAuth.getInstance().closeOauthPage();
            }
        });

        TextView statusText = contentView.findViewById(MappingDerUtil.getResource(activity, "id", "cmcc_ouath_state_text"));
        String operator = RichAuth.getInstance().getOperatorType(activity);
        // Operator codes "1", "2" and "3" each pick a provider notice; any other value leaves the
        // text unchanged.
        switch (operator) {
            case "2":
                statusText.setText("手机认证服务由中国联通提供");
                break;
            case "1":
                statusText.setText("手机认证服务由中国移动提供");
                break;
            case "3":
                statusText.setText("手机认证服务由中国电信提供");
                break;
        }


        View otherWay = contentView.findViewById(MappingDerUtil.getResource(activity, "id", "cmcc_ouath_other_way"));
        otherWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichLogUtil.e("退出页面");
                RichAuth.getInstance().closeOauthPage();
            }
        });
        return contentView;
    }
    /* ================================================================================================================ */
    // 退出游戏弹出框
    private void exitPrompt(ExitCallBack exitCallBack) {
        promptBox("确认要退出游戏吗？", exitCallBack);
    }

    public void channelLogin(String productId, String sdkChannelNumber, String account, LoginCallBack loginCallBacks, LoginDataCallBack loginListener) {
        loginCallBack = loginCallBacks;
        // Stores the product id and channel number as channelId and channelSonId, which
        // verifyChannelOrder and createChannelOrder later send.
        channelId = productId;
        channelSonId = sdkChannelNumber;
        PhoneParameterUtils.getInstance().initPersonalInformation(certificate);
        loginPresenter.channelLogin(channelId, channelSonId, account, new LoginListener() {
            @Override
            public void onChannelLoginSuccess(UserDataBean account) {
                // Caches are updated before the game is notified, so userBeanReturn and login
                // already see the new token and uid.
                modifyCacheInformation(account);
                if (loginListener != null) {
                    loginListener.userBeanReturn(account);
                }
                // Only the oauth token reaches the game's login callback; loginListener may be
                // null, but loginCallBacks is called without a check.
                loginCallBacks.login(account.getOauth_token());
            }
        });
    }

    /**
     * 点击退出游戏
     */
    @Override
    public void exitGame(ExitCallBack exitCallBack) {
        Log.d(TAG, "exitGame");
        // A null callback skips the before-exit popup and goes straight to the prompt.
        if (exitCallBack == null) {
            exitPrompt(null);
        } else {
            if (popupConfigBean != null && popupConfigBean.getBefore_exit() != null) {
                checkPopup("before_exit", popupConfigBean.getBefore_exit(), () -> exitPrompt(exitCallBack));
            } else {
                exitPrompt(exitCallBack);
            }
        }
    }

    /**
     * 渠道支付：易游SDK直接支付，否则先获取渠道支付配置
     */
    public void channelPay(String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, PayStatusCallBack payStatusCallBack) {
        // The fields are stored first because createOrder and checkingOrder read them rather than
        // taking parameters.
        this.cpOrderId = cpOrderId;
        this.amount = amount;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.level = level;
        this.extendParams = extendParams;
        this.payStatusCallBack = payStatusCallBack;
        // The direct route passes an empty UserDataBean that pay never reads; the channel route
        // fetches the pay config and continues in ChannelPayConfigCallback.
        if (YYChannels.getInstance().isBrabeVelSDK()) {
            pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, new UserDataBean(), payStatusCallBack);
        } else {
            payPresenter.getChannelPayConfig(CacheUtil.getAccessToken(), new ChannelPayConfigCallback(this, cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, payStatusCallBack));
        }
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder() {
        // The base createOrder runs first; the order is then built from the fields stored by
        // channelPay, and the presenter reports to this instance.
        super.createOrder();
        payPresenter.createOrder(CacheUtil.getAccessToken(), cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, this);
    }

    /**
     * 兼容模式创建订单
     *
     */
    public void channelOrder(int status, String orderId, UserDataBean userDataBeans) {
        // Status 0 takes the order id from the bean and checks it; status 1 treats orderId as JSON
        // from the channel; any other status does nothing.
        switch (status) {
            case 0:
                this.orderId = userDataBeans.getOrder_id();
                checkingOrder(null);
                break;
            case 1:
                String streamingCode;
                // orderId is parsed as JSON and its "orderId" member is used when present; a
                // missing member or bad JSON gives the placeholder "1".
                try {
                    JSONObject jsonObject = new JSONObject(orderId);
                    if (jsonObject.has("orderId")) {
                        streamingCode = jsonObject.getString("orderId");
                    } else {
                        streamingCode = "1";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    streamingCode = "1";
                }
                // Ids shorter than five characters, the "1" placeholder included, fall back to the
                // bean's order id; e.g. {"orderId":"abc"} yields the bean id, while
                // {"orderId":"A12345"} keeps A12345.
                if (streamingCode.length() < 5) {
                    streamingCode = userDataBeans.getOrder_id();
                }
                // The raw channel string goes out as orderId and the chosen id as streamingCode.
                channelOrderVerification(orderId, streamingCode);
                break;
        }
    }

    /**
     * 兼容模式创建订单结果验证
     */
    public void channelOrderVerification(String orderId, String streamingCode) {
        // Stored before verification so that the following checkingOrder queries this id.
        this.orderId = streamingCode;
        payPresenter.verifyChannelOrder(channelId, channelSonId, orderId, streamingCode, new PayOrderCallBack() {
            @Override
            public void addChannelOrderVerification(UserDataBean userDataBean) {
                // Only pay_status 1 triggers an order check; any other status ends here without a
                // call.
                if (userDataBean.getPay_status() == 1) {
                    checkingOrder(null);
                }
            }
        });
    }

    @Override
    public void pay(String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, UserDataBean userDataBeans, PayStatusCallBack payStatusCallBack) {
        Log.d(TAG, "pay");
        // Every argument is ignored and the chain reads the stored fields: an optional before-pay
        // popup, then the real-name check, then createOrder.
        if (popupConfigBean != null && popupConfigBean.getBefore_pay() != null) {
            checkPopup("before_pay", popupConfigBean.getBefore_pay(), this::payCheckRealName);
        } else {
            payCheckRealName();
        }
    }

    /**
     * 校验是否需要实名认证
     */
    private void payCheckRealName() {
        // Any isIdCard other than 1, including the 0 set by resetData, goes to the server check
        // first, whose result returns to this instance under the "pay" scene.
        if (PlayerInfo.isIdCard != 1) {
            accountInformationPresenter.checkRealName(CacheUtil.getAccessToken(), "pay", this);
        } else {
            createOrder();
        }
    }

    /**
     * 手动检查订单
     *
     */
    public void checkingOrder(PayStatusCallBack qrCodePayStatusCallBack) {
        Log.d(TAG, "开始检查订单");
        this.qrCodePayStatusCallBack = qrCodePayStatusCallBack;
        // Replaces the shared userDataBeans with the current order, goods, channel and amount
        // fields on each call.
        userDataBeans = new UserDataBean();
        userDataBeans.setOrder_id(orderId);
        userDataBeans.setGoods_name(goodsName);
        userDataBeans.setGoods_id(goodsId);
        userDataBeans.setPayChannel(payChannel);
        userDataBeans.setAmount(amount);

        // checkOrder runs on the pool with zero delay; orderId is read when the task runs, not
        // when it is scheduled.
        ThreadPoolUtil.schedule(new Runnable() {
            @Override
            public void run() {
                payPresenter.checkOrder(CacheUtil.getAccessToken(), orderId, instance);
            }
        }, 0);
    }

    public void loginBox() {
        if (isLoginStatus()) {
            return;
        }
        // Status is set before the dialog shows, so a second call returns at the guard above.
        setLoginStatus(true);
        loginDialog = new LoginDialog(this.activity, this.activity, MappingDerUtil.getResource(this.activity, "style", "common_dialog"));
        loginDialog.show();
    }

    public void thirdPartyLogin(String phone, String password) {
        // Requires the loginDialog created by an earlier loginBox call.
        loginDialog.thirdPartyLogin(phone, password);
    }

    /**
     * 配置上报
     */
    public void getGameReport() {
        Log.d(TAG, "开始配置上报");
        gameReportPresenter.requestGameReport(getInstance());
    }

    /**
     * 悬浮窗
     */
    public void showFloatWindows() {
        if (PlayerInfo.isIdCard != 1) {
            // The window is shown right after this call is made, whatever the check later returns.
            accountInformationPresenter.checkRealName(CacheUtil.getAccessToken(), "login", this);
        }
        isShowFloatWindows = true;
        floatView.setLoginCallBack(loginCallBack);
        floatView.showWindow();
        // The lambda reads the loginCallBack field at click time, not at registration.
        floatView.setOnClickListener((view) -> {
            showFloatWindowsDetailedLayout(loginCallBack);
        });

        LogUtil.d("登陆后开始初始化广告");
        LogUtil.d("protocol status: " + CacheUtil.getProtocolStatus());
        // 初始化视屏广告
        if (CacheUtil.getProtocolStatus()) {
            // Ads start here only when consent is already stored; without it, showRewardVideoAd
            // asks for consent first.
            initADSDK(false);
        }

    }

    public void showFloatWindowsDetailedLayout(LoginCallBack loginCallBack) {
        floatView.showDetailedLayout(loginCallBack);
    }

    public void hideFloatWindows() {
        isShowFloatWindows = false;
        // The null check covers calls made before any login has built a float window.
        if (floatView != null) {
            floatView.hideWindow();
        }
    }

    /**
     * 创建角色
     *
     */
    public void creatingRoles(String roleId, String roleName, String serverId, String serverName, int level, String extendParams) {
        // Only roleId is kept on the SDK; the other fields go to the local level log before
        // uploadLevelLog(0) is requested.
        this.roleId = roleId;
        YYStatistics.getInstance().creatingRole(roleName);
        levelLogStorage(roleId, roleName, serverId, serverName, level, extendParams);
        dataLogPresenter.uploadLevelLog(0);
    }

    /**
     * 角色登录
     *
     */
    public void loginRole(String roleId, String roleName, String serverId, String serverName, int level, String extendParams) {
        this.roleId = roleId;
        dataLogPresenter.uploadRoleLogin(CacheUtil.getAccessToken(), roleId, roleName, serverId, serverName, level, extendParams);
        // The welfare popup shows once per role id, because the id is saved first and a second
        // login of the same role skips this block.
        if (isWelfare == 1 && !CacheUtil.hasRole(roleId)) {
            CacheUtil.saveRole(roleId);
            // 批量上报等级
            batchLevel();
            new WelfareDialog(this.activity, MappingDerUtil.getResource(this.activity, "style", "common_dialog")).showWelfare(welfareUrl);
        }
        // 配置上报等级记录
        if (levelList.size() > 0) {
            // Only the lowest pending level is checked: reaching or passing it shows one popup and
            // removes that level; e.g. with [10, 20] and level 25, only 10 pops and 20 waits for
            // the next call.
            if (level >= levelList.get(0)) {
                // Popup data holds the configured value for that level, followed by the actual
                // level as a string.
                ArrayList datas = new ArrayList();
                datas.add(originalLevelHashMap.get(levelList.get(0)));
                datas.add(String.valueOf(level));
                levelList.remove(0);
                checkPopup("level", datas, null);
            }
        }
    }

    /**
     * 等级日志
     *
     */
    public void levelLog(String roleId, String roleName, String serverId, String serverName, int level, String extendParams) {
        this.roleId = roleId;
        YYStatistics.getInstance().levelLog(level);
        levelLogStorage(roleId, roleName, serverId, serverName, level, extendParams);

        if (levelList.size() > 0) {
            // Levels above the highest pending entry skip the scan; otherwise only an exact match
            // pops, so [10, 20] with level 15 does nothing.
            if (level <= levelList.get(levelList.size() - 1)) {
                for (Integer item : levelList) {
                    if (level == item) {
                        ArrayList datas = new ArrayList();
                        datas.add(originalLevelHashMap.get(item));
                        datas.add(String.valueOf(level));
                        // The break right after the removal keeps the for-each iterator from
                        // advancing over the modified list.
                        levelList.remove(item);
                        checkPopup("level", datas, null);
                        break;
                    }
                }
            }
        }
    }

    private void levelLogStorage(String roleId, String roleName, String serverId, String serverName, int level, String extendParams) {
        // Appends one record with the current token and device local time to BRABEVEL_Level_LOG.log.
        LevelDataBean levelDataBean = new LevelDataBean(roleId, roleName, serverId, serverName, level);
        levelDataBean.setToken(CacheUtil.getAccessToken());
        levelDataBean.setTime(PhoneParameterUtils.getInstance().getUserLocalTime());
        LogRecord<LevelDataBean> log = new LogRecord<>();
        log.add(levelDataBean);
        LogWriter.write(activity, "BRABEVEL_Level_LOG.log", log);
    }

    /**
     * 每分钟批量上报一次等级，每10次触发一次心跳事件
     */
    public void timedLevelTask() {
        LogUtil.i("== 启动定时 等级任务 ==");
        // The Timer is local and never stored, so nothing in this class cancels it, and each call
        // adds another schedule.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                heartbeatEventFrequency += 1;
                if (heartbeatEventFrequency % 10 == 0) {
                    heartbeatEvent();
                }
                batchLevel();
            }
        };
        // The first run comes after 1 s and later runs every 60 s at fixed delay, so heartbeats
        // fire roughly every ten minutes.
        timer.schedule(task, 1000, 1000 * 60);
    }

    /**
     * 批量提交等级日志
     */
    public void batchLevel() {
        LogUtil.i("== 执行批量等级上报 ==");
        dataLogPresenter.uploadLevelLog(1);
    }

    /**
     * 心跳事件触发器
     */
    private void heartbeatEvent() {
        LogUtil.i("== 执行心跳事件 ==");
        // Heartbeats go out only on the SDK's own channel; on other channels a tick only uploads
        // levels.
        if (YYChannels.getInstance().isBrabeVelSDK()) {
            gameConfigurationPresenter.sendHeartbeat(CacheUtil.getAccessToken(), this);
        }
    }

    /**
     * 设备日志
     */
    public void deviceLog() {
        ThreadPoolUtil.schedule(() -> dataLogPresenter.uploadDeviceLog(PlayerInfo.deviceId), 2);
    }

    /**
     * 补单发放
     */
    public void timedPayTask() {
        LogUtil.i("== 执行支付补单 ==");
        ThreadPoolUtil.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs a single query on the pool; unlike the onResume poll, it neither counts
                // attempts nor clears the cache.
                if (TextUtils.isEmpty(CacheUtil.getCachedOrder())) {
                    LogUtil.i("沒有缓存订单");
                } else {
                    LogUtil.i("有缓存订单 --> 开始查询订单");
                    userDataBeans = new UserDataBean();
                    userDataBeans.setOrder_id(CacheUtil.getCachedOrder());
                    payPresenter.checkOrder(CacheUtil.getAccessToken(), CacheUtil.getCachedOrder(), instance);
                }
            }
        }, 0);
    }

    /**
     * 加载激励广告订单
     *
     */
    public void loadRewardVideoAdOrder(ADDataCallBack adDataCallBack) {
        payPresenter.createAdOrder(CacheUtil.getAccessToken(), new PayOrderCallBack() {
            @Override
            public void addADPayOrder(UserDataBean userDataBean) {
                // The created order id and channel go straight back to the caller through adOrder.
                adDataCallBack.adOrder(userDataBean.getOrder_id(), userDataBean.getChannel());
            }
        });
    }

    /**
     * 检索广告信息
     *
     * @param network     网络
     * @param orderId     订单id
     */
    public void ad_order_update_appid(String network, String orderId) {
        Log.w(TAG, "广告信息请求 : " +network);
        Log.w(TAG, "广告信息请求 orderId: " +orderId);
        payPresenter.updateAdOrder(CacheUtil.getAccessToken(), orderId, network, this);
    }

    /**
     * 展示激励视频
     *
     * @param adDataBean     广告数据
     * @param adCallBack     广告回调
     */
    public void showRewardVideoAd(ADDataBean adDataBean, ADCallBack adCallBack) {
        // No stored consent posts RewardVideoAdTask to the UI thread for the prompt; with consent
        // and an initialised ad SDK the video shows; with consent but no init, this call only
        // starts initialisation.
        if (!CacheUtil.getProtocolStatus()) {
            activity.runOnUiThread(new RewardVideoAdTask(this, adDataBean, adCallBack));
        } else {
            if (isInitADSDK) {
                YYADs.getInstance().showRewardVideoAd(adDataBean, adCallBack, new AdDataCallback(this));
            } else {
                initADSDK(true);
            }
        }
    }

    /**
     * Success, failure and close pass straight through to the game's callback, while
     * verificationData goes to channelOrder with the bean bound here.
     */
    public PayStatusCallBack sdkPayStatusCallBack(UserDataBean userDataBean, PayStatusCallBack payStatusCallBack) {
        return new PayStatusCallBack() {
            @Override
            public void paySuccessful() {
                payStatusCallBack.paySuccessful();
            }

            @Override
            public void payFailed() {
                payStatusCallBack.payFailed();
            }

            @Override
            public void closePay() {
                payStatusCallBack.closePay();
            }

            @Override
            public void verificationData(int status, String orderId) {
                channelOrder(status, orderId, userDataBean);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 判断当前服是否有权限进入
     * @param serverId
     * @param serverName
     * @param serverCanEnterCallBack
     */
    public void serverCanEnters(String serverId, String serverName, ServerCanEnterCallBack serverCanEnterCallBack) {
        // The SDK's own channel lets every server through; other channels ask the channel plugin.
        if (!YYChannels.getInstance().isBrabeVelSDK()) {
            YYChannels.getInstance().serverCanEnter(serverId, serverName, serverCanEnterCallBack);
        } else {
            serverCanEnterCallBack.canEnterListen(true);
        }
    }

    /**
     * 切换账号
     */
    @Override
    public void switchAccountLogin() {
        // Only the SDK's own channel switches accounts, through the float view; on other channels
        // the call does nothing.
        if (YYChannels.getInstance().isBrabeVelSDK()) {
            floatView.switchAccount();
        }
    }

    /**
     * 打开GM商城
     */
    public void openGMStores(FunctionType functionType, Activity activity, IGmTopupCallback gmTopupCallback) {
        // The GM store opens only on other channels; on the SDK's own channel the call is ignored.
        if (!YYChannels.getInstance().isBrabeVelSDK()) {
            YYChannels.getInstance().openGMStore(functionType, activity, gmTopupCallback);
        }
    }
}
