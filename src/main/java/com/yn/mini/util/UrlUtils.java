package com.yn.mini.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 地址栏输入的判断与补全
 */
public class UrlUtils {
    /*带协议头的地址*/
    private static final Pattern SCHEME = Pattern.compile("^(https?|ftp|file)://.+", Pattern.CASE_INSENSITIVE);
    /*不带协议头的域名或IP，可带端口和路径，如 m.example.com、192.168.1.1:8080/a*/
    private static final Pattern HOST = Pattern.compile(
            "^(localhost|([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}|(\\d{1,3}\\.){3}\\d{1,3})(:\\d{1,5})?([/?#].*)?$",
            Pattern.CASE_INSENSITIVE);

    /**
     * 输入是否是网址；含空白的一律当作搜索词
     */
    public static boolean isUrl(String text) {
        if (text == null) return false;
        String url = text.trim();
        // Only the space character is checked here; input that was blank or only spaces is already
        // empty after trim.
        if (url.isEmpty() || url.contains(" ")) return false;
        // about: and javascript: inputs are accepted without any further checks on the rest of the
        // text.
        if (url.toLowerCase(Locale.ROOT).startsWith("about:") || url.toLowerCase(Locale.ROOT).startsWith("javascript:")) {
            return true;
        }
        // "localhost:8080/a" matches HOST; "abc" matches neither pattern, since it has no dot and
        // no scheme, so it is searched for instead.
        return SCHEME.matcher(url).matches() || HOST.matcher(url).matches();
    }

    /**
     * 去掉首尾空白，没有协议头时补上http://
     */
    public static String normalize(String url) {
        String result = url.trim();
        String lower = result.toLowerCase(Locale.ROOT);
        if (!SCHEME.matcher(result).matches() && !lower.startsWith("about:") && !lower.startsWith("javascript:")) {
            result = "http://" + result;
        }
        return result;
    }
}
