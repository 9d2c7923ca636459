/*
 * Handles the outcome of the consent prompt that appears before a reward video when no protocol
 * consent is stored. On acceptance it records consent, hands the pending ad request and its
 * callback to the ad plugin with an order-creating data callback, and then initialises the ad SDK.
 * On refusal it shows a long toast saying no ads.
 */
package com.brabevel.yysdk;

import android.widget.Toast;

import com.brabevel.CacheUtil;
import com.brabevel.PlayerInfo;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.callback.MethodPasserCallBack;

public class AdPassCallback implements MethodPasserCallBack {
    public final RewardVideoAdTask task;

    public AdPassCallback(RewardVideoAdTask task) {
        this.task = task;
    }

    @Override
    public void onPass() {
        // Consent is persisted first, so later showRewardVideoAd calls skip the prompt and go
        // straight to the ad plugin.
        CacheUtil.setProtocolStatus(true);
        YYADs.getInstance().protocolAssignment(task.adDataBean, task.adCallBack, new ADDataCallBack() {
            @Override
            public void networkPlacementId(String placementId, String network, ADDataBean adDataBean) {
                task.sdk.payPresenter.createAdPayOrder(CacheUtil.getAccessToken(), placementId, PlayerInfo.uId, adDataBean.getCp_order_id(), adDataBean.getGoods_id(), adDataBean.getGoods_name(), adDataBean.getRole_id(), adDataBean.getRole_name(), adDataBean.getServer_id(), adDataBean.getServer_name(), adDataBean.getLevel(), adDataBean.getExtendParams(), network, task.sdk);
            }
        });
        task.sdk.initADSDK(true);
    }

    @Override
    public void onFail() {
        Toast.makeText(task.sdk.activity, "无广告", Toast.LENGTH_LONG).show();
    }
}
