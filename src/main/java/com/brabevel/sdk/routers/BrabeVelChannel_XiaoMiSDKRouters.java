/*
 * Registers the Xiaomi channel by putting a new XiaoMiSDK under the key "XiaoMiSDK" in the channel
 * map; the statistics and ad hooks add no entries.
 */
package com.brabevel.sdk.routers;

import com.brabevel.other.sdk.XiaoMiSDK;
import com.brabevel.sdk.connector.IRouteLoad;

import java.util.HashMap;

/**
 * **********************************************
 * 分渠道SDK入口，注册小米渠道实现。
 * **********************************************
 */
public class BrabeVelChannel_XiaoMiSDKRouters implements IRouteLoad {
    @Override
    public void onInitStatistics(HashMap<String, Object> routes) {

    }

    @Override
    public void onInitChannels(HashMap<String, Object> routes) {
        routes.put("XiaoMiSDK", new XiaoMiSDK());
    }

    @Override
    public void onInitADs(HashMap<String, Object> routes) {

    }
}
