/*
 * Drives the browser screen with a signed-in user and checks the point awards from three of its
 * features: the menu's daily sign-in, a search returned from the search screen, and opening a news
 * item. setUp clears four singletons by reflection, signs a user in and then builds the browser.
 * Each award is read from the top text of the latest dialog.
 */
package com.yn.mini.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yn.mini.R;
import com.yn.mini.model.news.News;
import com.yn.mini.model.search.SearchAssociation;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.model.home.NavigationGroupManager;
import com.yn.mini.util.AppPreference;
import com.yn.mini.view.MeCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BrowserPointsTest extends AccountTestSupport {
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        // the browser keeps these for the app it first met; each test has a new app
        for (Object[] singleton : new Object[][]{{MultiWindowManager.class, "mSingleInstance"},
                {NavigationGroupManager.class, "mSingleInstance"}, {AppPreference.class, "mInstance"},
                {ThemeManager.class, "mInstance"}}) {
            // Each row pairs a class with the name of its static field; setting the field to null
            // keeps anything built for an earlier test's app from being reused.
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        signedIn("13300133000");
        // not destroyed after the test: its onDestroy ends the process
        activity = Robolectric.buildActivity(BrowserActivity.class, new Intent()).setup().get();
        settle();
    }

    private static String dialogTop() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.top_tv)).getText().toString();
    }

    /**
     * Opens the menu dialog and returns its top icon entry, whose text shows the sign-in state; it
     * is called again after signing in to read the updated text.
     */
    private TextView menuSignIn() {
        activity.findViewById(R.id.ivMenu).performClick();
        settle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_top_icon);
    }

    @Test
    public void theMenuSignsInOnceADay() {
        TextView signIn = menuSignIn();
        assertEquals("每日签到", signIn.getText().toString());
        signIn.performClick();
        settle();
        // The +10 award dialog appears once the sign-in request has come back.
        assertEquals("+10", dialogTop());
        settle();
        assertEquals("已签到1天", menuSignIn().getText().toString());
        // the menu's login entry leads a signed-in user to the user centre
        ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();
        settle();
        assertEquals(MeCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchingAndReadingAwardTheirTasks() {
        activity.findViewById(R.id.search_box).performClick();
        settle();
        // The search box starts the search screen for a result; sending back a SearchAssociation
        // under the search_return extra acts as picking a search in that screen.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("search_return", new SearchAssociation("天气")));
        settle();
        assertEquals("+5", dialogTop());

        News news = new News();
        news.setMessageid("n1");
        news.setLink("http://news.example/n1");
        // Calls the list's click callback directly with a minimal news item; reading it earns a
        // second +5 award.
        activity.OnNewsListItemClicked(news);
        settle();
        assertEquals("+5", dialogTop());
    }
}
