/*
 * Reads device and install facts for statistics and login: a device id, OS version, model, channel
 * name and current WiFi name. Each getter returns a string, and an empty string stands in when a
 * value cannot be read.
 */
package com.yn.mini.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.yn.mini.MiniApp;

/**
 * 设备信息，上报统计和登录时使用
 */
public class DeviceUtil {

    /**
     * IMEI；没有电话权限或取不到时用ANDROID_ID
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without phone-state permission. Only that
            // exception is caught, so the fallback below still runs.
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            LogUtils.log("getIMEI: " + e.getMessage());
        }
        // An empty id is treated like null, so devices that report "" also fall back to
        // ANDROID_ID.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Callers never receive null, even when ANDROID_ID is also missing.
        return id == null ? "" : id;
    }

    /**
     * 系统版本，如"9"
     */
    public static String getOsverName() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemName() {
        return "Android";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 厂商加型号
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 清单meta-data中UMENG_CHANNEL的渠道名，没有时为空
     */
    public static String getChannelID() {
        Context context = MiniApp.getInstance();
        try {
            // GET_META_DATA is required; without it metaData stays null and the channel would
            // always be empty.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf also handles a channel written as a number in the manifest, which
                // Bundle stores as an Integer rather than a String.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("getChannelID: " + e.getMessage());
        }
        return "";
    }

    /**
     * 当前连接的WiFi名称，去掉两端引号；未连接时为空
     */
    public static String getWifiName(Context context) {
        // The application context is used for WIFI_SERVICE, which avoids tying the manager to an
        // activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // "<unknown ssid>" is what the platform reports when no network name is known, so it is
        // mapped to empty like null.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        // SSIDs readable as UTF-8 come back wrapped in double quotes. The quotes are stripped, so
        // "\"Home\"" becomes Home; quotes inside the name are removed as well.
        return info.getSSID().replace("\"", "");
    }
}
