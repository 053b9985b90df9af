/*
 * Offers a null-or-empty check and random alphanumeric strings drawn from a fixed 62-character
 * set.
 */
package com.pelvelio.www.utillibrary;

import java.util.Random;

/**
 * 字符串工具
 */
public class StringUtil {
    /**
     * 26 lowercase letters, 26 uppercase letters and 10 digits, so each character takes one of 62
     * values.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * null或长度为0时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 生成指定长度的随机字母数字串，用作文件名
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        // Length 0 yields an empty string; a negative length already throws when the StringBuilder
        // capacity is set above.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
