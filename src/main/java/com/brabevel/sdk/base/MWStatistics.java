/*
 * Contract for a statistics plugin; YYStatistics passes each event on to every registered plugin.
 */
package com.brabevel.sdk.base;

import android.app.Activity;

/**
 * 统计插件实现的接口
 */
public interface MWStatistics {
    void init(Activity activity, ReportData reportData, String appId, String appName);

    void creatingRole(String roleName);

    void levelLog(int level);

    /**
     * amount is an int here, while order amounts elsewhere are strings.
     */
    void pay(String goodsName, String goodsId, String payChannel, boolean success, int amount);

    void exitGame();
}
