/*
 * Reads the host app's manifest meta-data by the BRABEVEL_ keys below and turns a missing key,
 * missing meta-data or missing package into an empty string, so callers never get null; isLog uses
 * getString for the logging switch.
 */
package com.brabevel.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取宿主AndroidManifest中的meta-data配置
 */
public class BundleUtils {
    public static final String DOMAIN = "BRABEVEL_DOMAIN";
    public static final String CHANNEL = "BRABEVEL_CHANNEL";
    public static final String CHANNEL_NUMBER = "BRABEVEL_CHANNEL_NUMBER";
    public static final String TX_APPID = "BRABEVEL_TX_APPID";
    public static final String STATISTICS_APPID = "BRABEVEL_STATISTICS_APPID";
    public static final String STATISTICS_NAME = "BRABEVEL_STATISTICS_NAME";
    public static final String LOG = "BRABEVEL_LOG";

    /**
     * 未配置时为空串；数字与布尔值按文本返回
     */
    public static String getString(Context ctx, String key) {
        try {
            // Meta-data is fetched from the package manager on every call, so a value set before
            // the read is always seen.
            Bundle metaData = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns a boolean meta-data value true into "true" and an integer 100
            // into "100".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isLog(Context ctx) {
        // Only the exact text "true" turns logging on; "TRUE" or "1" leave it off.
        return "true".equals(getString(ctx, LOG));
    }
}
