/*
 * Singleton that keeps the application context and a device id, both set by init. It reads host
 * manifest settings through BundleUtils with the stored context. init must run before getTxAppId,
 * getStatisticsAppId or getStatisticsAppName, because those pass the stored context on.
 */
package com.brabevel.yysdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.brabevel.sdk.utils.BundleUtils;
import com.brabevel.sdk.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备与宿主参数
 */
public class PhoneParameterUtils {
    private static final PhoneParameterUtils instance = new PhoneParameterUtils();
    /**
     * Static and shared by all callers; empty until something assigns it.
     */
    public static String gameVersion = "";
    private Context context;
    private String deviceId = "";

    public static PhoneParameterUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held after it ends.
        this.context = context.getApplicationContext();
        LogUtil.setDebugMode(context, false);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ANDROID_ID falls back to a name-based MD5 UUID of manufacturer, model
        // and build fingerprint. That id stays the same across reinstalls, and devices with the
        // same hardware and build get the same id.
        deviceId = TextUtils.isEmpty(androidId)
                ? UUID.nameUUIDFromBytes((Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString()
                : androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 同意隐私协议后才可采集的设备信息，certificate为配置下发的证书
     */
    public void initPersonalInformation(String certificate) {
        // Logs only whether a certificate was given, never its content.
        LogUtil.d("initPersonalInformation certificate: " + (certificate != null));
    }

    public String getTxAppId() {
        return BundleUtils.getString(context, BundleUtils.TX_APPID);
    }

    public String getStatisticsAppId() {
        return BundleUtils.getString(context, BundleUtils.STATISTICS_APPID);
    }

    public String getStatisticsAppName() {
        return BundleUtils.getString(context, BundleUtils.STATISTICS_NAME);
    }

    public String getUserLocalTime() {
        // A new SimpleDateFormat is made on every call because the class is not thread-safe. The
        // output uses the device's default time zone and a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
