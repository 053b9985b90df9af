/*
 * Exposes the app's custom message permission name as a string constant for code that needs it.
 */
package com.yn.mini;

/**
 * 全局权限配置
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.yn.mini.permission.JPUSH_MESSAGE";
    }
}
