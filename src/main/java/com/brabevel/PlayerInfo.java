/*
 * Mutable state holder. The static fields hold process-wide player identity. The instance fields
 * hold the game configuration, the current order and role, and the login and init flags. Nothing
 * here synchronizes, so callers share it from whatever thread they use. Collection fields start
 * empty instead of null, and the float window list is kept non-null by its setter.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.AgreementListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 玩家、配置与订单的运行时状态
 */
public class PlayerInfo {
    /**
     * Static and starting as empty strings, so every instance shares them and they are non-null
     * until reassigned.
     */
    public static String gameId = "";
    public static String uId = "";
    public static String Mobile = "";
    /**
     * RealNameDialog sets this to 1 after a passed verification.
     */
    public static int isIdCard = 0;
    public static String deviceId = "";

    // 游戏配置
    public UserDataBean configurationUserDataBean;
    public UserDataBean.PopupConfigBean popupConfigBean;
    public ArrayList<Integer> levelList = new ArrayList<>();
    public ArrayList<Integer> originalLevelList = new ArrayList<>();
    public HashMap<Integer, String> originalLevelHashMap = new HashMap<>();
    public String certificate;
    public String toponAppId = "";
    public String toponAppKey = "";
    public String toponRewardVideoId = "";
    public int isWelfare;
    public String welfareUrl;
    public String adPrivacy;
    public String shareUrl;
    public int brabevel_p;
    public String userAgreement;
    public String privacyAgreement;
    /**
     * LoginDialog.refresh shows the WeChat hint only when this equals 1.
     */
    public int wxIconStatus;
    public String wxAppId;
    public String domain;
    /**
     * Replace it through setFloatWindowDataBeanArrayList to keep it non-null.
     */
    public ArrayList<UserDataBean.SdkListBean> floatWindowDataBeanArrayList = new ArrayList<>();

    // 订单与角色
    public String orderId;
    public String cpOrderId;
    public String amount;
    public String goodsId;
    public String goodsName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    /**
     * An int, while amount above stays a string.
     */
    public int level;
    public String extendParams;
    public String payChannel;
    public String channelId;
    public String channelSonId;

    // 登录与初始化
    public String oauthToken;
    public boolean isInit = false;
    public boolean isInitLogin = false;
    public boolean isAgreementNotice = false;
    public boolean activationPopupStatus = true;
    public boolean isCloseDeviceReport = false;
    public AgreementListener yysdkListener;
    /**
     * Private with accessors; LoginDialog clears it after a successful login.
     */
    private boolean loginStatus = false;

    public void setFloatWindowDataBeanArrayList(ArrayList<UserDataBean.SdkListBean> list) {
        // A null list becomes a fresh empty list, so readers can iterate without a null check.
        floatWindowDataBeanArrayList = list == null ? new ArrayList<>() : list;
    }

    /**
     * 游戏接收协议同意状态，设置后初始化完成时回调
     */
    public void setAgreementListener(AgreementListener listener) {
        yysdkListener = listener;
        // isAgreementNotice follows whether a listener is present, so passing null turns the
        // notice off.
        isAgreementNotice = listener != null;
    }

    /**
     * 登录框已打开或登录进行中
     */
    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }
}
