/*
 * Static wrappers over one SharedPreferences file that hold the SDK's saved login data: token,
 * user name, a JSON list of accounts and a pending order id. They also keep the agreement and
 * reporting flags and the set of created role ids. init must run before any other method. Writes
 * use apply, so later reads in the same process see them at once.
 */
package com.brabevel;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabevel.yysdk.bean.AccountDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * SDK本地缓存（SharedPreferences）
 */
public class CacheUtil {
    private static final String NAME = "brabevel_sdk_cache";
    private static final Gson gson = new Gson();
    /**
     * Null until init runs; every accessor dereferences it.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Uses the application context, so the preferences do not depend on the context that was
        // passed in.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // A missing key reads as "".
        return preferences.getString(key, "");
    }

    private static void putString(String key, String value) {
        // null is stored as "", so getters never return null.
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getAccessToken() {
        return getString("access_token");
    }

    public static void setAccessToken(String token) {
        putString("access_token", token);
    }

    public static String getUserName() {
        return getString("user_name");
    }

    public static void setUserName(String name) {
        putString("user_name", name);
    }

    public static List<AccountDataBean> getAccountList() {
        // A missing list is stored as "", which Gson parses to null, so a new empty list is
        // returned instead.
        List<AccountDataBean> list = gson.fromJson(getString("accounts"), new TypeToken<List<AccountDataBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 同一手机号只保留最新一条，最新的排在最前
     */
    public static void saveAccount(AccountDataBean account) {
        List<AccountDataBean> list = getAccountList();
        // Example: the list is [A(m1), B(m2)] and an account with mobile m1 is saved, so the list
        // becomes [new(m1), B(m2)]. Entries with a null mobile are never removed.
        list.removeIf(item -> item.getMobile() != null && item.getMobile().equals(account.getMobile()));
        list.add(0, account);
        putString("accounts", gson.toJson(list));
    }

    public static String getCachedOrder() {
        return getString("cached_order");
    }

    public static void setCachedOrder(String orderId) {
        putString("cached_order", orderId);
    }

    /**
     * 广告协议是否已同意
     */
    public static boolean getProtocolStatus() {
        return getBoolean("protocol_status", false);
    }

    public static void setProtocolStatus(boolean status) {
        putBoolean("protocol_status", status);
    }

    /**
     * 隐私协议是否已同意
     */
    public static boolean isAgreed() {
        return getBoolean("agreed", false);
    }

    public static void setAgreed(boolean agreed) {
        putBoolean("agreed", agreed);
    }

    public static boolean isFirstReport() {
        // Reads true until setFirstReport(false) is called.
        return getBoolean("first_report", true);
    }

    public static void setFirstReport(boolean firstReport) {
        putBoolean("first_report", firstReport);
    }

    public static boolean isStatisticsEnabled() {
        // Both flags must hold. With neither set this is false; it becomes true after
        // setStatisticsEnabled(true), unless setReportResult(false) has been called.
        return getBoolean("statistics_enabled", false) && getBoolean("report_result", true);
    }

    public static void setStatisticsEnabled(boolean enabled) {
        putBoolean("statistics_enabled", enabled);
    }

    public static void setReportResult(boolean result) {
        putBoolean("report_result", result);
    }

    public static boolean hasRole(String roleId) {
        return preferences.getStringSet("roles", new HashSet<>()).contains(roleId);
    }

    public static void saveRole(String roleId) {
        // Adds to a new copy rather than to the set instance getStringSet returned, then writes
        // the copy back.
        HashSet<String> roles = new HashSet<>(preferences.getStringSet("roles", new HashSet<>()));
        roles.add(roleId);
        preferences.edit().putStringSet("roles", roles).apply();
    }

    /**
     * 退出日志参数
     */
    public static HashMap<String, String> getLogParams() {
        HashMap<String, String> params = new HashMap<>();
        // Missing values come through as "", and uid is read from PlayerInfo when the method is
        // called.
        params.put("token", getAccessToken());
        params.put("user_name", getUserName());
        params.put("uid", PlayerInfo.uId);
        return params;
    }
}
