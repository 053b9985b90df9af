/*
 * Reports whether the active network is connected. A missing ConnectivityManager and no active
 * network both give false, so callers get no null checks to make.
 */
package com.yn.mini.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yn.mini.MiniApp;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MiniApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
