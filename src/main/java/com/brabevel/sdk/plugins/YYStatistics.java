/*
 * Process-wide list of initialized statistics plugins. Each event method locks the instance and
 * calls the same method on every plugin in registration order.
 */
package com.brabevel.sdk.plugins;

import com.brabevel.sdk.base.MWStatistics;

import java.util.ArrayList;

/**
 * 统计事件转发给已初始化的统计插件
 */
public class YYStatistics {
    private static final YYStatistics instance = new YYStatistics();
    private final ArrayList<MWStatistics> plugins = new ArrayList<>();

    public static YYStatistics getInstance() {
        return instance;
    }

    public synchronized void add(MWStatistics plugin) {
        // contains compares by equals, so registering the same plugin again, as repeated
        // initStatisticsSDK calls do, does not make events reach it twice.
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public synchronized void creatingRole(String roleName) {
        plugins.forEach(plugin -> plugin.creatingRole(roleName));
    }

    public synchronized void levelLog(int level) {
        plugins.forEach(plugin -> plugin.levelLog(level));
    }

    public synchronized void pay(String goodsName, String goodsId, String payChannel, boolean success, int amount) {
        plugins.forEach(plugin -> plugin.pay(goodsName, goodsId, payChannel, success, amount));
    }

    public synchronized void exitGame() {
        plugins.forEach(MWStatistics::exitGame);
    }
}
