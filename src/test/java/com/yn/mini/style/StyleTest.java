/*
 * Walks the style picker and the welcome screen on FreshAppTest, whose FreshApp start and open
 * helpers, settle and server the tests use. The style test follows a request down to the expanded
 * page and hands its result back by hand, checking that the chosen position travels both ways.
 */
package com.yn.mini.style;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.yn.mini.R;
import com.yn.mini.news.FreshApp;
import com.yn.mini.news.FreshAppTest;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Activity.ChangeStyleActivity;
import com.yn.mini.ninja.Activity.ChangeStyleExpandActivity;
import com.yn.mini.util.Constant;
import com.yn.mini.view.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StyleTest extends FreshAppTest {

    @Test
    public void aNewStyleChosenInTheExpandedPageIsReturnedToTheCaller() {
        ChangeStyleActivity styles = FreshApp.start(ChangeStyleActivity.class);
        settle();
        ViewPager pager = styles.findViewById(R.id.vp_content);
        assertEquals(1, pager.getCurrentItem());   // the stored mode
        // Jumping to position 2 without animation and then clicking should launch the expanded
        // page for that position.
        pager.setCurrentItem(2, false);
        pager.getChildAt(0).performClick();

        Intent request = shadowOf(styles).getNextStartedActivityForResult().intent;
        assertEquals(ChangeStyleExpandActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(2, request.getIntExtra(Constant.TRANSITION_POSITION_TAG, -1));
        ChangeStyleExpandActivity expand = FreshApp.open(ChangeStyleExpandActivity.class, request).get();
        settle();
        expand.findViewById(R.id.tv_use_this_mode).performClick();
        settle();
        assertTrue(expand.isFinishing());
        // Using a mode also reports it once to the server under statistics/mode.
        assertEquals(1, server.count("statistics/mode"));

        // Robolectric does not route results between activities by itself, so the expanded page's
        // result is handed to the picker, which passes position 2 on and finishes.
        shadowOf(styles).receiveResult(request, Activity.RESULT_OK, shadowOf(expand).getResultIntent());
        assertTrue(styles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(styles).getResultCode());
        assertEquals(2, shadowOf(styles).getResultIntent().getIntExtra(Constant.TRANSITION_POSITION_TAG, -1));
    }

    @Test
    public void welcomeEnterOpensTheBrowser() {
        WelcomeActivity welcome = FreshApp.start(WelcomeActivity.class);
        // Enter starts the browser and closes the welcome screen.
        welcome.findViewById(R.id.tv_enter).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
