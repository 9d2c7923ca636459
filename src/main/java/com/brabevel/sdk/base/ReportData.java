/*
 * Passed to every plugin's init so the plugin can send a log line with key-value fields back
 * through the SDK.
 */
package com.brabevel.sdk.base;

import java.util.HashMap;

/**
 * 插件向SDK后台上报数据
 */
public interface ReportData {
    void report(String log, HashMap<String, String> logMap);
}
