/*
 * Contract for an ad plugin. YYSDK.initAD calls init with the reporter and ad ids, after which
 * YYADs routes rewarded-video requests to showRewardVideoAd.
 */
package com.brabevel.sdk.base;

import android.app.Activity;

import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;

/**
 * 广告插件实现的接口
 */
public interface MWADs {
    /**
     * appId, appKey and rewardVideoId are passed through unchanged from the caller of initAD.
     */
    void init(Activity activity, ReportData reportData, String appId, String appKey, String rewardVideoId);

    /**
     * 播放激励视频：选定广告位时调用networkPlacementId，结束后回调游戏，再调用sdkNotify
     */
    void showRewardVideoAd(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack);
}
