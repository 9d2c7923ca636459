/*
 * Relays ad-plugin events to the SDK's payment presenter, so each ad view becomes a server-side
 * pay order; both methods send the cached access token.
 */
package com.brabevel.yysdk;

import com.brabevel.CacheUtil;
import com.brabevel.PlayerInfo;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADDataCallBack;

public class AdDataCallback implements ADDataCallBack {
    public final BrabeVelSDK sdk;

    public AdDataCallback(BrabeVelSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void networkPlacementId(String placementId, String network, ADDataBean adDataBean) {
        // The player uid comes from the static PlayerInfo and every other order field from the ad
        // bean; the SDK is passed again as the listener for the presenter's result.
        sdk.payPresenter.createAdPayOrder(CacheUtil.getAccessToken(), placementId, PlayerInfo.uId, adDataBean.getCp_order_id(), adDataBean.getGoods_id(), adDataBean.getGoods_name(), adDataBean.getRole_id(), adDataBean.getRole_name(), adDataBean.getServer_id(), adDataBean.getServer_name(), adDataBean.getLevel(), adDataBean.getExtendParams(), network, sdk);
    }

    @Override
    public void sdkNotify(String network, String orderId) {
        sdk.payPresenter.notifyAdPayment(CacheUtil.getAccessToken(), network, orderId, sdk);
    }
}
