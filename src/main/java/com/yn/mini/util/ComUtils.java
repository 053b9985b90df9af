/*
 * Gathers small static helpers that most of them read the application instance from MiniApp. They
 * convert dp and sp to pixels, read the app name and version, build an MD5 request token,
 * URL-encode text and check mobile numbers. They also test whether an Intent has a handler, spot
 * news-detail URLs and scroll a list to the top. getzzToken goes through getVersionName and
 * encode2hex, so the token changes whenever the version name changes.
 */
package com.yn.mini.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.yn.mini.MiniApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class ComUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * MiniApp.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * MiniApp.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            // On a lookup failure this returns an empty string, so a token built from it still has
            // a value.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        Context context = MiniApp.getInstance();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * 接口签名：包名 + 版本名 + 固定串，再取MD5
     */
    public static String getzzToken() {
        // If the version name cannot be read, the token is the hash of the package name plus the
        // fixed string alone.
        return encode2hex("com.yn.mini" + getVersionName(MiniApp.getInstance()) + "SIGN_SALT_PLACEHOLDER");
    }

    /**
     * 字符串UTF-8编码后的MD5，32位小写十六进制
     */
    public static String encode2hex(String data) {
        try {
            // MD5 and UTF-8 are always available on Android, so the catch below only wraps an
            // impossible checked exception.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x keeps
                // leading zeros, so byte 0x0a becomes "0a" and the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按UTF-8做URL编码，用于昵称等中文参数
     */
    public static String getEncodeString(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 11位、1开头、第二位3到9的手机号
     */
    public static boolean isMobileNO(String mobile) {
        // Null gives false rather than throwing; a string with a second digit of 2, or of any
        // length other than 11 digits, fails the match.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否有页面能处理这个intent
     */
    public static boolean isIntentSafe(Context context, Intent intent) {
        // An empty list means startActivity on this intent would throw ActivityNotFoundException,
        // so callers check this first.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 资讯详情页的地址带有资讯的messageid参数
     */
    public static boolean isNewsDetailUrl(String url) {
        if (url == null) return false;
        try {
            Uri uri = Uri.parse(url);
            // getQueryParameter throws on opaque URIs such as "mailto:..." or "tel:...", so
            // isHierarchical must be checked first.
            return uri.isHierarchical() && uri.getQueryParameter("messageid") != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void returnTop(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(0);
    }
}
