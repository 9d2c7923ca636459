package com.brabevel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.MethodPasserCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;
import com.brabevel.yysdk.utils.PhoneParameterUtils;
import com.brabevel.yysdk.view.customize.FloatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds the SDK's dialogs, presenters and callbacks to one Activity. Config, report, order and
 * heartbeat results from the presenters arrive here and decide the next step.
 */
public class BaseBrabeVelSDK extends PlayerInfo implements ConfigCallBack, ReportCallBack, PayOrderCallBack, AgreementCache, ReportData {
    private static final String TAG = "BRABEVEL_SDK| BaseBrabeVelSDK";
    public LoadingDialog loadDialog;
    public PayDetailsDialog payDetailsDialog;
    public LoginDialog loginDialog;
    public RealNameDialog mandatoryRealNameDialog;
    public FloatView floatView;
    private EnforcementDialog enforcementDialog;
    public Activity activity;
    public DataLogPresenter dataLogPresenter;
    public GameConfigurationPresenter gameConfigurationPresenter;
    public GameReportPresenter gameReportPresenter;
    public LoginPresenter loginPresenter;
    public PayStatusCallBack payStatusCallBack;
    public PayStatusCallBack qrCodePayStatusCallBack;
    public UserDataBean userDataBeans;

    public LoginCallBack loginCallBack;
    /**
     * 悬浮窗默认隐藏
     */
    public boolean isShowFloatWindows = false;
    /**
     * 是否为切换账号登录
     */
    public boolean isSwitchAccountLogin = false;
    /**
     * 初始化供SDK使用 请勿修改
     */
    private boolean isOpenStatisticsSDK = true;
    private boolean isinitChannelsSDK = false;
    private boolean isinitStatisticsSDK = false;

    public boolean isInitADSDK = false;

    private MethodPasserCallBack methodPasserCallBack;
    public static boolean isPayStatus = false;
    public static boolean Paying = false;

    /**
     * 同意协议操作
     *
     * @param userDataBean
     */
    private void agreeAgreement(UserDataBean userDataBean) {
        // Runs after the privacy agreement is accepted, or straight away when the config does not
        // require it. certificate was filled from the config's oaid_pem before either caller
        // reaches this.
        PhoneParameterUtils.getInstance().initPersonalInformation(certificate);
        if (!isCloseDeviceReport) {
            BrabeVelSDK.getInstance().deviceLog();
        }
        dataLogPresenter.upload();
        BrabeVelSDK.getInstance().timedLevelTask();
        BrabeVelSDK.getInstance().timedPayTask();
        BrabeVelSDK.getInstance().phoneOauth();
        //调用第三方渠道SDK
        initChannelsSDK();
        //开启下载引导
        updateDownload(userDataBean);
        //确认已经执行初始化
        isInit = true;
        //判断是否有等待执行登录事件
        if (isInitLogin) {
            // Replays a login the game requested before initialization had finished.
            BrabeVelSDK.getInstance().login(activity, loginCallBack);
        }
        agreementNotice();
        // Only the first run asks the server whether reporting is on, and addGameReport then
        // starts statistics from the answer. Later runs skip the request and go by the cached
        // statistics flag.
        if (CacheUtil.isFirstReport()) {
            CacheUtil.setFirstReport(false);
            Log.d(TAG, "第一次请求上报数据");
            BrabeVelSDK.getInstance().getGameReport();
        } else {
            Log.d(TAG, "已经请求过上报数据,不再請求");
            if (CacheUtil.isStatisticsEnabled()) {
                Log.i(TAG, "正常的初始化 initStatisticsSDK");
                initStatisticsSDK();
            } else {
                Log.i(TAG, "正常的不初始化 initStatisticsSDK");
            }
        }
    }

    /**
     * 更新下载
     *
     * @param userDataBean UserDataBean
     */
    private void updateDownload(UserDataBean userDataBean) {
        // Only is_update == 1 shows the update dialog; any other value skips it.
        if(userDataBean.getIs_update() == 1){
            new UpdateDialog(activity, MappingDerUtil.getResource(activity, "style", "common_dialog")).show(userDataBean.getUpdate_message(), userDataBean.getUpdate_url());
        }
    }

    /**
     * 添加登录弹窗验证
     *
     * @param userDataBean 游戏配置登录弹窗UserDataBean
     */
    @Override
    public void addCheckPopup(UserDataBean userDataBean) {
        // With the popup off, the pending callback passes at once so the guarded flow goes on; a
        // null callback is allowed.
        if (userDataBean.isIs_open()) {
            new CheckPopupDialog(activity, MappingDerUtil.getResource(activity, "style", "common_dialog"), userDataBean).show(methodPasserCallBack);
        } else {
            if (methodPasserCallBack != null) {
                methodPasserCallBack.onPass();
            }
        }
    }

    /**
     * 添加游戏配置实名认证
     *
     * @param userDataBean
     */
    @Override
    public void addCheckRealName(UserDataBean userDataBean) {
        if (userDataBean.getDisplay() == 1) {
            // With force == 1, failing verification shows an exit prompt instead of logging in.
            // Otherwise login goes on with oauthToken whether or not verification passed.
            mandatoryRealNameDialog.show(userDataBean.getForce(), "login", new RealNameCallBack() {
                @Override
                public void onPass() {
                    loginCallBack.login(oauthToken);
                }

                @Override
                public void onFail() {
                    if (userDataBean.getForce() == 1) {
                        promptBox("未实名不可进入游戏,是否退出游戏？", null);
                    } else {
                        loginCallBack.login(oauthToken);
                    }
                }
            });
        } else {
            loginCallBack.login(oauthToken);
        }
    }

    /**
     * status true means the post-agreement startup already ran, so accepting only records consent.
     * false runs the full startup. Declining only shows the cancel-authorization dialog.
     */
    public void agreementDialog(boolean status) {
        AgreementDialog agreementDialog = new AgreementDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        agreementDialog.show(configurationUserDataBean.getPrivacy(), new MethodPasserCallBack() {
            @Override
            public void onPass() {
                CacheUtil.setStatisticsEnabled(true);
                if (!status) {
                    agreeAgreement(configurationUserDataBean);
                }
                YYSDK.getInstance().agreementStatus(true);
            }

            @Override
            public void onFail() {
                CancelAuthDialog cancelAuthDialog = new CancelAuthDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
                cancelAuthDialog.show(configurationUserDataBean.getCancel_auth_agreement());
            }
        });
    }

    public void agreementNotice() {
        // Notifies the listener until consent is cached; once agreed, the flag clears and later
        // calls return early.
        if (!isAgreementNotice) {
            return;
        }
        if (CacheUtil.isAgreed()) {
            isAgreementNotice = false;
        }
        yysdkListener.AgreementCallBack(CacheUtil.isAgreed());
    }

    public void checkPopup(String type, ArrayList<String> status, MethodPasserCallBack passerCallBack) {
        // methodPasserCallBack is a single slot, so a second check before the first resolves
        // replaces the earlier callback.
        methodPasserCallBack = passerCallBack;
        gameConfigurationPresenter.checkPopup(type, status, this);
    }

    @Override
    public void checkPopupOnFailure() {
        if (methodPasserCallBack != null) {
            methodPasserCallBack.onPass();
        }
    }

    /**
     * 下单时加载
     */
    public void createOrder() {
        // Posted to the UI thread so this can be called from any thread.
        activity.runOnUiThread(() -> loadDialog.show());
    }

    /**
     * 初始化SDK基础参数
     *
     * @param activity SDK绑定Activity
     * @param gameId
     * @param appId
     * @param gameVersion
     */
    public void init(Activity activity, String gameId, String appId, String gameVersion) {
        // Must run before the other entry points: the cache and device parameters are set up here.
        // gameVersion is assigned before PhoneParameterUtils.init runs.
        this.activity = activity;
        SdkConfig.appId = appId;
        PlayerInfo.gameId = gameId;
        CacheUtil.init(activity);
        PhoneParameterUtils.gameVersion = gameVersion;
        PhoneParameterUtils.getInstance().init(activity);
        deviceId = PhoneParameterUtils.getInstance().getDeviceId();
    }

    public int max_count;
    public String amount_;
    public int count = 0;
    public void initADSDK(boolean status) {
        LogUtil.d("BaseBrabeVelSDK | initStatisticsSDK 初始化第三方SDK AD");
        // Runs at most once. A toponAppId shorter than two characters leaves isInitADSDK false, so
        // a later call can still try.
        if(!isInitADSDK && toponAppId.length()>=2){
            isInitADSDK = true;
            YYSDK.getInstance().initAD(activity, status,this,toponAppId,toponAppKey,toponRewardVideoId);
        }
    }
    public void initChannelsSDK() {
        LogUtil.d("BaseBrabeVelSDK | initChannelsSDK 初始化第三方SDK Channels");
        // Guards against a second channel initialization.
        if (this.isinitChannelsSDK) {
            return;
        }
        this.isinitChannelsSDK = true;
        // isOpenStatisticsSDK is read at this moment, so the game config must already have been
        // applied.
        YYSDK.getInstance().initChannelsSDK(activity, isOpenStatisticsSDK,this, PhoneParameterUtils.getInstance().getStatisticsAppId(),PhoneParameterUtils.getInstance().getStatisticsAppName());
    }

    public void initStatisticsSDK() {
        LogUtil.d("BaseBrabeVelSDK | initStatisticsSDK 初始化第三方SDK Statistics");
        if (this.isinitStatisticsSDK) {
            return;
        }
        this.isinitStatisticsSDK = true;
        YYSDK.getInstance().initStatisticsSDK(activity, isOpenStatisticsSDK,this, PhoneParameterUtils.getInstance().getStatisticsAppId(),PhoneParameterUtils.getInstance().getStatisticsAppName());
    }

    /**
     * isIdCard为1时直接回调登录
     *
     * @param loginUserDataBean
     */
    public void loginOauthToken(UserDataBean loginUserDataBean) {
        // For any other isIdCard value this does nothing.
        if (isIdCard == 1) {
            loginCallBack.login(loginUserDataBean.getOauth_token());
        }
    }

    /**
     * 联网下单失败处理
     */
    @Override
    public void orderFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 弹窗提示框
     *
     * @param prompt       提示语
     */
    public void promptBox(String prompt, ExitCallBack exitCallBack) {
        PromptDialog promptDialog = new PromptDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        promptDialog.setMessage(prompt);
        promptDialog.setCallBack(new MethodPasserCallBack() {
            @Override
            public void onFail() {
                if (exitCallBack != null) {
                    exitCallBack.cancelExit();
                }
                promptDialog.dismiss();
            }

            @Override
            public void onPass() {
                // The exit event is reported before System.exit(0) ends the process; nothing after
                // that call runs.
                YYStatistics.getInstance().exitGame();
                if (exitCallBack != null) {
                    exitCallBack.exit();
                }
                activity.finish();
                System.exit(0);
            }
        });
        promptDialog.show();
    }

    /**
     * 上报退出日志
     */
    public void quitLog() {
        dataLogPresenter.quit(CacheUtil.getLogParams());
    }

    /**
     * 添加原生接口数据上报
     */
    @Override
    public void report(String log, HashMap<String, String> logMap) {
        // Writes cp_uid into the caller's map, so the passed map is modified.
        logMap.put("cp_uid", uId);
        dataLogPresenter.report(log, logMap);
    }

    /**
     * 添加游戏配置数据处理
     *
     * @param userDataBean
     */
    @Override
    public void addGameConfiguration(UserDataBean userDataBean) {
        LogUtil.i("游戏配置回调");
        // These fields are set before the privacy branch at the end, because agreeAgreement reads
        // certificate and the domain.
        this.configurationUserDataBean = userDataBean;
        wxIconStatus = configurationUserDataBean.getConfig().getWechat_status();
        wxAppId = configurationUserDataBean.getConfig().getWechat_appid();
        popupConfigBean = userDataBean.getPopup_config();
        isWelfare = userDataBean.getIs_welfare();
        welfareUrl = userDataBean.getWelfare_url();
        adPrivacy = userDataBean.getAd_privacy();
        shareUrl = userDataBean.getShare_url();
        brabevel_p = userDataBean.getBrabevel_p();
        userAgreement = userDataBean.getUser_agreement();
        privacyAgreement = userDataBean.getPrivacy_agreement();
        certificate = userDataBean.getOaid_pem();
        domain = userDataBean.getDomain();
        DomainConfigHelper.getInstance().setDomain(domain);
        if (userDataBean.getPopup_level_config() != null) {
            for (String data : userDataBean.getPopup_level_config()) {
                // Integer.parseInt throws on a non-numeric level. The popup level list is paired
                // by index with popup_config's level list, so that list must be at least as long.
                originalLevelList.add(Integer.parseInt(data));
            }
            for (int i = 0; i < userDataBean.getPopup_level_config().size(); i++) {
                originalLevelHashMap.put(Integer.parseInt(userDataBean.getPopup_level_config().get(i)), userDataBean.getPopup_config().getLevel().get(i));
            }
            // levelList is a sorted copy; originalLevelList keeps the server order.
            levelList = new ArrayList<>(originalLevelList);
            Collections.sort(levelList);
        }
        LogUtil.i("is_topon: " + userDataBean.getIs_topon());
        LogUtil.i("topon_config: " + userDataBean.getTopon_config());
        // The Topon fields are only assigned when is_topon == 1.
        if (userDataBean.getIs_topon() == 1) {
            toponAppId = userDataBean.getTopon_config().getTopon_appid();
            toponAppKey = userDataBean.getTopon_config().getTopon_appkey();
            toponRewardVideoId = userDataBean.getTopon_config().getTopon_ad_id();
        }
        setFloatWindowDataBeanArrayList(userDataBean.getSdk_list());
        String reportResult = userDataBean.getReport().getReport_result();
        // Any report_result other than "1" turns channel and statistics reporting off. Nothing in
        // this class sets it back to true.
        if (!reportResult.equals("1")) {
            isOpenStatisticsSDK = false;
        }
        if (loginDialog != null) {
            loginDialog.refresh();
        }
        // With is_privacy == 1, startup waits for consent unless consent is already cached.
        // Otherwise it proceeds at once, and the BrabeVel channel also enables statistics.
        if (userDataBean.getIs_privacy() == 1) {
            if (!CacheUtil.isAgreed()) {
                agreementDialog(false);
            } else {
                agreeAgreement(userDataBean);
            }
        } else {
            if (YYChannels.getInstance().isBrabeVelSDK()) {
                CacheUtil.setStatisticsEnabled(true);
            }
            agreeAgreement(userDataBean);
        }
    }

    @Override
    public void addCreateOrder(UserDataBean createOrderDataBean) {
        activity.runOnUiThread(() -> loadDialog.dismiss());
        // orderId is stored before the payment dialog opens.
        orderId = createOrderDataBean.getOrder_id();
        payDetailsDialog.show(createOrderDataBean, payStatusCallBack);
    }

    @Override
    public void addPullUpPayment(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addPullUpPayment(this, userDataBean);
    }

    @Override
    public void addPlatformCurrencyPayment(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addPlatformCurrencyPayment(this, userDataBean);
    }

    @Override
    public void addCheckingOrder(UserDataBean userDataBean) {
        LogUtil.i("查询订单回调" + ": " + userDataBean.toString());
        // The timer below copies these fields when it starts, so a later query result leaves a run
        // in progress as it is.
        max_count = userDataBean.getReport_num();
        amount_ = userDataBean.getReport_amount();
        if (userDataBean.getPay_status() == 1) {
            LogUtil.i("支付成功 返回游戏不再查询订单");
            isPayStatus = false;
            LogUtil.i("清空缓存订单" );
            CacheUtil.setCachedOrder("");
            if (payStatusCallBack != null) {
                payStatusCallBack.paySuccessful();
            }
            if (userDataBean.getAd_report() == 1) {
                //每次支付重新计数上报次数
                count = 0;
                // Fires immediately, then every 5 s on the Timer's own thread. Example: report_num
                // 3 and report_amount "12.8" report an amount of 12 at 0 s, 5 s and 10 s, then the
                // timer cancels. "0.5" reports 1. A report_num of 0 or less still reports once.
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    private final int reportNum = max_count;
                    private final String reportAmount = amount_;
                    private int reportCount = count;

                    @Override
                    public void run() {
                        reportCount++;
                        LogUtil.i("支付上报 程序执行第 " + reportCount + " 次");
                        YYStatistics.getInstance().pay(goodsName, goodsId, payChannel, true, Math.max((int) Double.parseDouble(reportAmount), 1));
                        if (reportCount >= reportNum) {
                            timer.cancel();
                            LogUtil.i("支付上报 程序执行结束");
                        }
                    }
                }, 0, 5000);
            }

            // The QR-code callback is one-shot and is cleared after use.
            if (qrCodePayStatusCallBack != null) {
                qrCodePayStatusCallBack.paySuccessful();
                qrCodePayStatusCallBack = null;
            }
            if (popupConfigBean != null) {
                if (popupConfigBean.getAfter_pay() != null) {
                    checkPopup("after_pay", popupConfigBean.getAfter_pay(), null);
                }
            }
        } else {
            LogUtil.i("支付失败");
            // While a QR-code payment is pending, only its callback hears of the failure;
            // payStatusCallBack is not told.
            if(qrCodePayStatusCallBack!=null){
                qrCodePayStatusCallBack.payFailed();
                qrCodePayStatusCallBack = null;
                return;
            }

            //支付失败回调
            if (payStatusCallBack != null) {
                payStatusCallBack.payFailed();
            }
            //未设置支付回调时交由订单校验处理
            if (payStatusCallBack == null) {
                // With no payment callback set, the failure goes to order verification instead.
                OrderVerifier.getInstance().verify(activity, userDataBeans);
            }
        }
    }

    @Override
    public void addGameReport(UserDataBean userDataBean) {
        String result = userDataBean.getReport().getReport_result();
        // Only "1" counts as enabled; null or any other value is cached as off.
        CacheUtil.setReportResult("1".equals(result));
        if("1".equals(result)){
            Log.i(TAG, "通过接口判断初始化 initStatisticsSDK");
            initStatisticsSDK();
        }else{
            Log.i(TAG, "通过接口判断不初始化 initStatisticsSDK");
        }
    }

    @Override
    public void addADPayOrder(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addADPayOrder(this, userDataBean);
    }

    @Override
    public void addChannelOrderVerification(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addChannelOrderVerification(this, userDataBean);
    }

    @Override
    public void addChannelCreateOrder(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addChannelCreateOrder(this, userDataBean);
    }

    @Override
    public void addChannelPayConfig(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addChannelPayConfig(this, userDataBean);
    }

    @Override
    public void addPayCheckRealName(int type, int force) {
        if (type == 1) {
            // With force == 1, failing closes the payment and shows a toast; otherwise the order
            // is created anyway.
            mandatoryRealNameDialog.show(force, "pay", new RealNameCallBack() {
                @Override
                public void onPass() {
                    createOrder();
                }

                @Override
                public void onFail() {
                    if (force == 1) {
                        if (payStatusCallBack != null) {
                            payStatusCallBack.closePay();
                        }
                        Toast.makeText(activity, "购买需要实名认证", Toast.LENGTH_SHORT).show();
                    } else {
                        createOrder();
                    }
                }
            });
        } else {
            createOrder();
        }
    }

    @Override
    public void addQRCodePullUpPayment(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addQRCodePullUpPayment(this, userDataBean);
    }

    @Override
    public void addHeartbeatEvent(UserDataBean userDataBean) {
        // Codes 0, 1000 and 20000 need no action.
        switch (userDataBean.getCode()) {
            case 0:
            case 1000:
            case 20000:
                return;
        }
        // A showing enforcement dialog is replaced, so at most one is on screen.
        if (enforcementDialog != null && enforcementDialog.isShowing()) {
            enforcementDialog.dismiss();
        }
        enforcementDialog = new EnforcementDialog(activity, MappingDerUtil.getResource(activity, "style", "common_dialog"), userDataBean);
        enforcementDialog.show();
    }

    @Override
    public void addADPayOrderUpdate(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addADPayOrderUpdate(this, userDataBean);
    }

    @Override
    public void addADPaySDKNotify(UserDataBean userDataBean) {
        PayOrderCallBackDefaults.addADPaySDKNotify(this, userDataBean);
    }

}
