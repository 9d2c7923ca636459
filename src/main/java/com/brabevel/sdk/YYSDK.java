/*
 * Singleton that discovers plugin routes once through ServiceLoader and fills channel, statistics
 * and ad tables keyed by name. initChannelsSDK starts the current channel. initStatisticsSDK and
 * initAD initialize every discovered plugin of their kind and register it with YYStatistics or
 * YYADs. Agreement results go only to the channel that was started. Activity lifecycle events go
 * to the current channel only when it is a third-party one.
 */
package com.brabevel.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brabevel.sdk.base.MWADs;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.connector.IRouteLoad;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.ServiceLoader;
import java.util.function.Consumer;

/**
 * 插件入口：查找各路由登记的渠道、统计与广告插件，初始化它们并转发协议状态和生命周期。
 */
public class YYSDK {
    private static final YYSDK instance = new YYSDK();
    /**
     * Null until getChannels first runs; that null also marks that the statistics and ads tables
     * are still unfilled.
     */
    private HashMap<String, Object> channels;
    private final HashMap<String, Object> statistics = new HashMap<>();
    private final HashMap<String, Object> ads = new HashMap<>();
    private MWChannels startedChannel;

    public static YYSDK getInstance() {
        return instance;
    }

    /**
     * 渠道插件表，首次调用时经ServiceLoader找到全部IRouteLoad并登记
     */
    public synchronized HashMap<String, Object> getChannels() {
        // The lazy check runs under the lock, so routes load once even when several threads call
        // first; later calls return the same map.
        if (channels == null) {
            channels = new HashMap<>();
            // Each route found is handed all three tables in turn.
            for (IRouteLoad route : ServiceLoader.load(IRouteLoad.class, IRouteLoad.class.getClassLoader())) {
                route.onInitChannels(channels);
                route.onInitStatistics(statistics);
                route.onInitADs(ads);
            }
            LogUtil.d("YYSDK routes: " + channels.keySet() + statistics.keySet() + ads.keySet());
        }
        return channels;
    }

    public void initChannelsSDK(Activity activity, boolean isOpenStatistics, ReportData reportData, String statisticsAppId, String statisticsAppName) {
        // Landscape is judged from the Activity's current configuration; any other orientation
        // counts as not landscape.
        boolean isLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        LogUtil.d("YYSDK initChannelsSDK isLand: " + isLand + " statistics: " + isOpenStatistics);
        // Records which channel was started so agreementStatus can later check that it is still
        // the current one.
        startedChannel = YYChannels.getInstance().getChannel();
        // YYChannels.addYyChannels must run first so that getChannel returns a channel.
        startedChannel.init(activity, isLand, reportData, statisticsAppId, statisticsAppName);
    }

    public void initStatisticsSDK(Activity activity, boolean isOpenStatistics, ReportData reportData, String statisticsAppId, String statisticsAppName) {
        // When statistics are off, no statistics plugin is initialized or registered.
        if (!isOpenStatistics) {
            return;
        }
        // Called for its side effect of filling the statistics and ads tables before they are
        // read.
        getChannels();
        for (Object plugin : statistics.values()) {
            ((MWStatistics) plugin).init(activity, reportData, statisticsAppId, statisticsAppName);
            YYStatistics.getInstance().add((MWStatistics) plugin);
        }
    }

    public void initAD(Activity activity, boolean status, ReportData reportData, String appId, String appKey, String rewardVideoId) {
        LogUtil.d("YYSDK initAD status: " + status);
        // Unlike initStatisticsSDK there is no early return, so ad plugins are initialized
        // regardless of status.
        getChannels();
        for (Object plugin : ads.values()) {
            ((MWADs) plugin).init(activity, reportData, appId, appKey, rewardVideoId);
            YYADs.getInstance().add((MWADs) plugin);
        }
    }

    /**
     * 协议结果只告诉已初始化、向SDK请求过协议的渠道
     */
    public void agreementStatus(boolean status) {
        // A reference comparison, so a result that arrives after the current channel has changed
        // is dropped.
        if (startedChannel == YYChannels.getInstance().getChannel()) {
            startedChannel.agreementStatus(status);
        }
    }

    /**
     * 生命周期只转发给第三方渠道；SDK自身的生命周期入口就是调用方
     */
    private void forward(Consumer<MWChannels> event) {
        // When the SDK itself is the channel, it gets no lifecycle calls from here.
        if (!YYChannels.getInstance().isBrabeVelSDK()) {
            event.accept(YYChannels.getInstance().getChannel());
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Each lifecycle method wraps its call in a lambda so forward can apply the same channel
        // check to all of them.
        forward(channel -> channel.onCreate(activity, savedInstanceState));
    }

    public void onStart(Activity activity) {
        forward(channel -> channel.onStart(activity));
    }

    public void onReStart(Activity activity) {
        forward(channel -> channel.onReStart(activity));
    }

    public void onResume(Activity activity) {
        forward(channel -> channel.onResume(activity));
    }

    public void onPause(Activity activity) {
        forward(channel -> channel.onPause(activity));
    }

    public void onStop(Activity activity) {
        forward(channel -> channel.onStop(activity));
    }

    public void onDestroy(Activity activity) {
        forward(channel -> channel.onDestroy(activity));
    }
}
