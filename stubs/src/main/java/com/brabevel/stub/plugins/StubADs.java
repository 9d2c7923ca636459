// Stand-in for the Topon reward-video ad plugin (outside ad network, not rebuilt): every ad
// "plays" at once and is rewarded.
package com.brabevel.stub.plugins;

import android.app.Activity;

import com.brabevel.sdk.base.MWADs;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;

public class StubADs implements MWADs {
    private static final String NETWORK = "topon";

    private String rewardVideoId;

    /**
     * Keeps only the placement id; the app id and key, which set up an ad network, go unused.
     */
    @Override
    public void init(Activity activity, ReportData reportData, String appId, String appKey, String rewardVideoId) {
        this.rewardVideoId = rewardVideoId;
    }

    @Override
    public void showRewardVideoAd(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        adDataCallBack.networkPlacementId(rewardVideoId, NETWORK, adDataBean);
        adCallBack.onAdResult(true);
        adDataCallBack.sdkNotify(NETWORK, adDataBean.getCp_order_id());
    }
}
