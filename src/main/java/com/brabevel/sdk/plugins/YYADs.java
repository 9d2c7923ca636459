/*
 * Process-wide holder for the single active ad plugin. add stores the plugin and runs any request
 * saved before it existed. While no plugin is set, showRewardVideoAd drops the request, whereas
 * protocolAssignment keeps the latest one as pending. All methods lock on the instance, so a
 * request cannot slip in between the plugin check and saving it as pending.
 */
package com.brabevel.sdk.plugins;

import com.brabevel.sdk.base.MWADs;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;

/**
 * 激励视频交给广告插件；插件初始化前同意协议的请求先保存，初始化后播放。
 */
public class YYADs {
    private static final YYADs instance = new YYADs();
    /**
     * Each add replaces the previous plugin, so only the last one registered handles requests.
     */
    private MWADs plugin;
    private Runnable pending;

    public static YYADs getInstance() {
        return instance;
    }

    public synchronized void add(MWADs plugin) {
        this.plugin = plugin;
        if (pending != null) {
            // Runs under the lock after plugin is set, and the saved lambda reads the field when
            // it runs, so it uses the new plugin. pending is then cleared so the request plays
            // only once.
            pending.run();
            pending = null;
        }
    }

    public synchronized void showRewardVideoAd(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        if (plugin != null) {
            plugin.showRewardVideoAd(adDataBean, adCallBack, adDataCallBack);
        }
    }

    /**
     * 同意广告协议后的播放请求，广告插件未初始化时保留到初始化完成
     */
    public synchronized void protocolAssignment(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        if (plugin != null) {
            plugin.showRewardVideoAd(adDataBean, adCallBack, adDataCallBack);
        } else {
            // Only one request is kept; a second call before initialization replaces the first.
            pending = () -> plugin.showRewardVideoAd(adDataBean, adCallBack, adDataCallBack);
        }
    }
}
