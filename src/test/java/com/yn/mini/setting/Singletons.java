package com.yn.mini.setting;

import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.util.AppPreference;

import java.lang.reflect.Field;

/** AppPreference and ThemeManager keep the preferences and DAO of the app they first met; each test has a new app. */
public final class Singletons {
    private Singletons() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{AppPreference.class, ThemeManager.class}) {
            Field field = type.getDeclaredField("mInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
