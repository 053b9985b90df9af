/*
 * Checks the settings screen: switch toggles written to preferences, the weather-push switch
 * reaching the test server, the clear-cache row posting a bus event, and the version check from
 * server reply through to the update dialog. It runs on ServerTest, whose server field and settle
 * helper the tests use, and singletons are reset before each test. The test object subscribes
 * itself to the bus only around the clear-cache click.
 */
package com.yn.mini.setting;

import com.yn.mini.AppSingletons;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.AVersionService;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.squareup.otto.Subscribe;
import com.yn.mini.R;
import com.yn.mini.ServerTest;
import com.yn.mini.event.ClearCacheEvent;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.Constant;
import com.yn.mini.view.CheckVersionService;
import com.yn.mini.view.CustomVersionDialogActivity;
import com.yn.mini.view.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends ServerTest {
    /**
     * Filled by onClearCache while the test is registered on the bus; a single click should add
     * exactly one event.
     */
    private final List<ClearCacheEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
    }

    /**
     * Otto calls this for each ClearCacheEvent posted while this object is registered.
     */
    @Subscribe
    public void onClearCache(ClearCacheEvent event) {
        events.add(event);
    }

    @Test
    public void switchesStoreWhatTheBrowserReadsAndClearCacheAndWeatherPushGoOut() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One click turns each switch on, as the asserts below show. Two values land in
        // AppPreference and two in the default SharedPreferences under resource-string keys.
        activity.findViewById(R.id.sw_no_picture).performClick();
        activity.findViewById(R.id.sw_full_screen).performClick();
        activity.findViewById(R.id.sw_volume).performClick();
        activity.findViewById(R.id.sw_clear_quit).performClick();
        AppPreference preference = AppPreference.getInstance(activity);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(preference.getBoolean("IS_NO_PICTRUE"));
        assertTrue(preference.getBoolean(Constant.IS_FULLSCREEN));
        // The volume switch stores the string "2"; "1" is only the default passed to the read.
        assertEquals("2", sp.getString(activity.getString(R.string.sp_volume), "1"));
        assertTrue(sp.getBoolean(activity.getString(R.string.sp_clear_quit), false));

        activity.findViewById(R.id.sw_weather_push).performClick();
        // settle lets the request reach the server before it is asked; the second click turns push
        // off again.
        settle();
        assertTrue(server.weatherPushOn(""));
        activity.findViewById(R.id.sw_weather_push).performClick();
        settle();
        assertFalse(server.weatherPushOn(""));

        // Registering inside try/finally means a failing assert still unregisters the test from
        // the shared bus.
        com.yn.mini.util.BusProvider.getInstance().register(this);
        try {
            activity.findViewById(R.id.tv_clear_cache).performClick();
            assertEquals(1, events.size());
        } finally {
            com.yn.mini.util.BusProvider.getInstance().unregister(this);
        }
    }

    @Test
    public void versionCheckAsksTheServerAndOffersTheNewerVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本 1.5.1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.ll_check_version).performClick();
        Intent answer = null;
        // The check reaches the server asynchronously, so up to five settle rounds poll for the
        // service started with the server's reply.
        for (int i = 0; i < 5 && answer == null; i++) {
            settle();
            answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(answer);
        // Running the service with that intent makes it parse the reply and start the dialog
        // screen with the title and download link as extras.
        Robolectric.buildService(CheckVersionService.class, answer).create().startCommand(0, 1);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomVersionDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("发现新版本 1.5.2", dialog.getStringExtra(VersionDialogActivity.TITLE_KEY));
        assertEquals("http://download.example/mini-1.5.2.apk", dialog.getStringExtra(VersionDialogActivity.DOWNLOAD_URL_KEY));

        CustomVersionDialogActivity shown = Robolectric.buildActivity(CustomVersionDialogActivity.class, dialog).setup().get();
        assertEquals("发现新版本 1.5.2", ((TextView) shown.findViewById(R.id.tv_version_title)).getText().toString());
        // The later button only finishes the dialog.
        shown.findViewById(R.id.tv_update_later).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void onlyANewerVersionOpensTheDialog() {
        // These cases require a numeric comparison per segment, since 10 beats 9 where string
        // order would not. They also require 1.5.0 to count as equal to 1.5, so neither is newer.
        assertTrue(CheckVersionService.isNewer("1.5.2", "1.5.1"));
        assertTrue(CheckVersionService.isNewer("1.5.10", "1.5.9"));
        assertTrue(CheckVersionService.isNewer("2.0", "1.9.9"));
        assertFalse(CheckVersionService.isNewer("1.5.0", "1.5"));
        assertFalse(CheckVersionService.isNewer("1.4.9", "1.5"));

        // A reply that names the current version 1.5.1 must start no activity, even with update
        // set to true.
        Intent same = new Intent().putExtra(AVersionService.RESPONSE_KEY,
                "{\"status\":1,\"data\":{\"version\":\"1.5.1\",\"title\":\"t\",\"message\":\"m\",\"download_url\":\"http://d.example/a.apk\",\"update\":true}}");
        Robolectric.buildService(CheckVersionService.class, same).create().startCommand(0, 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
