// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (not served by Maven Central).
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics calls; the stand-in sends nothing anywhere.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
