package com.yn.mini;

import com.yn.mini.model.home.NavigationGroupManager;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.AppPreference;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Empties the singletons that keep the app (preferences, DAO, windows) of an earlier test: each test has a
 * new app and none of them has a reset. Also lets ButterKnife take clicks that come before the next frame.
 */
public final class AppSingletons {
    private AppSingletons() {
    }

    public static void reset() throws Exception {
        set(MultiWindowManager.class, "mSingleInstance", null);
        set(NavigationGroupManager.class, "mSingleInstance", null);
        set(AppPreference.class, "mInstance", null);
        set(ThemeManager.class, "mInstance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The null target means only static fields work; an instance field would fail here.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed because the fields are private.
        field.setAccessible(true);
        field.set(null, value);
    }
}
