/*
 * Builds address-bar HTML for a URL, colouring its scheme.
 */
package com.yn.mini.ninja.Unit;

import android.text.TextUtils;

public class BrowserUnit {

    /**
     * 地址栏显示用的HTML：https标绿，http标灰，其余原样（已转义）
     */
    public static String urlWrapper(String url) {
        String html = TextUtils.htmlEncode(url);
        if (url.startsWith("https://")) {
            return "<font color='#12C700'>https</font>" + html.substring(5);
        } else if (url.startsWith("http://")) {
            return "<font color='#9E9E9E'>http</font>" + html.substring(4);
        }
        return html;
    }
}
