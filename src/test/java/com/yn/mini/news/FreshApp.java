package com.yn.mini.news;

import android.app.Activity;
import android.content.Intent;

import com.squareup.otto.Bus;
import com.yn.mini.AppSingletons;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.BusProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Empties the singletons that keep the app of an earlier test (each test has a new app; none has a
 * reset), and takes the browsers tests opened off the event bus.
 */
public final class FreshApp {
    private FreshApp() {
    }

    /**
     * Stale browsers are taken off the bus first, then the app's singletons are emptied.
     */
    public static void reset() throws Exception {
        offTheBus();
        AppSingletons.reset();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume. A null intent is allowed;
        // start() always passes one.
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return open(type, null).get();
    }

    /**
     * The windows are cleared first, then whatever browsers still listen are taken off the bus.
     */
    public static void closeAll() throws Exception {
        MultiWindowManager.getSingleInstance().clear();
        offTheBus();
    }

    /** Drops the bus handlers of every browser an earlier test left (its onDestroy would end the process). */
    private static void offTheBus() throws Exception {
        // These are private field names inside Otto. If the library renames them, this throws
        // NoSuchFieldException and every test that uses this class fails in set-up.
        Field byType = Bus.class.getDeclaredField("handlersByType");
        byType.setAccessible(true);
        Field target = Class.forName("com.squareup.otto.EventHandler").getDeclaredField("target");
        target.setAccessible(true);
        for (Object handlers : ((Map<?, ?>) byType.get(BusProvider.getInstance())).values()) {
            // Stale handlers are gathered first and removed after the loop, because removing from
            // the set while iterating it would throw ConcurrentModificationException.
            List<Object> stale = new ArrayList<>();
            for (Object handler : (Set<?>) handlers) {
                // Only handlers whose target is a BrowserActivity go. Other subscribers, such as
                // tests that registered themselves, are kept.
                if (target.get(handler) instanceof BrowserActivity) {
                    stale.add(handler);
                }
            }
            ((Set<?>) handlers).removeAll(stale);
        }
    }
}
