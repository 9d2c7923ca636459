/*
 * Singleton that picks the current channel and forwards calls to it. addYyChannels must run first.
 * It reads the channel name and channel number from the host configuration through BundleUtils and
 * looks the name up in the YYSDK route table. It falls back to the SDK itself when the entry is
 * missing or is not an MWChannels. After that, every login, pay, account, exit, server and store
 * call delegates to that one channel.
 */
package com.brabevel.sdk.plugins;

import android.app.Activity;

import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.utils.BundleUtils;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;

/**
 * 当前渠道：宿主配置的渠道名在路由中登记过则用该渠道，否则用SDK自身。
 */
public class YYChannels {
    private static final YYChannels instance = new YYChannels();
    /**
     * The SDK's own channel, kept so that isBrabeVelSDK can compare by reference.
     */
    private MWChannels sdk;
    private MWChannels channel;
    private String channelNumber = "";

    public static YYChannels getInstance() {
        return instance;
    }

    public void addYyChannels(BrabeVelSDK sdk) {
        this.sdk = sdk;
        // Calling getChannels here triggers route discovery if it has not run yet.
        Object routed = YYSDK.getInstance().getChannels().get(BundleUtils.getString(sdk.activity, BundleUtils.CHANNEL));
        // instanceof is false for null, so an unknown or missing channel name selects the SDK.
        channel = routed instanceof MWChannels ? (MWChannels) routed : sdk;
        // Replaces the initial empty string with the configured channel number.
        channelNumber = BundleUtils.getString(sdk.activity, BundleUtils.CHANNEL_NUMBER);
    }

    public MWChannels getChannel() {
        return channel;
    }

    public boolean isBrabeVelSDK() {
        return channel == sdk;
    }

    public String sdkChannelNumber() {
        return channelNumber;
    }

    public void login(Activity activity, LoginCallBack loginCallBack) {
        channel.login(activity, loginCallBack);
    }

    public void pay(String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, UserDataBean userDataBean, PayStatusCallBack payStatusCallBack) {
        channel.pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, userDataBean, payStatusCallBack);
    }

    public void switchAccountLogin() {
        channel.switchAccountLogin();
    }

    public void exitGame(ExitCallBack exitCallBack) {
        channel.exitGame(exitCallBack);
    }

    public void serverCanEnter(String serverId, String serverName, ServerCanEnterCallBack callBack) {
        channel.serverCanEnter(serverId, serverName, callBack);
    }

    public void openGMStore(FunctionType functionType, Activity activity, IGmTopupCallback callback) {
        channel.openGMStore(functionType, activity, callback);
    }
}
