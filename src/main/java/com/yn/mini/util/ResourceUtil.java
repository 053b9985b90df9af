/*
 * Builds an android.resource URI string from a resource id's package, type and entry names. An id
 * the app's Resources cannot find makes those lookups throw NotFoundException.
 */
package com.yn.mini.util;

import android.content.res.Resources;

import com.yn.mini.MiniApp;

/**
 * 资源工具
 */
public class ResourceUtil {

    /**
     * 资源的Uri字符串，如android.resource://com.yn.mini/mipmap/ic_theme_simple1
     */
    public static String getResUriPath(int resId) {
        Resources resources = MiniApp.getInstance().getResources();
        return "android.resource://" + resources.getResourcePackageName(resId) + "/"
                + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
    }
}
