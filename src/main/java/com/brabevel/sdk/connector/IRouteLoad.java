/*
 * Found through ServiceLoader by YYSDK.getChannels, which hands each route the channel, statistics
 * and ad tables once.
 */
package com.brabevel.sdk.connector;

import java.util.HashMap;

/**
 * 插件路由：向各表登记渠道、统计与广告实现，以名称为键
 */
public interface IRouteLoad {
    void onInitStatistics(HashMap<String, Object> routes);

    void onInitChannels(HashMap<String, Object> routes);

    void onInitADs(HashMap<String, Object> routes);
}
