/*
 * Checks the more-navigation screen, starting on a fresh app from FreshAppTest. The screen lists a
 * channel title, and tapping a site closes it and loads that site's address into the browser's
 * current home web view.
 */
package com.yn.mini.more;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yn.mini.R;
import com.yn.mini.news.FreshApp;
import com.yn.mini.news.FreshAppTest;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Activity.MoreNavigationActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreNavigationTest extends FreshAppTest {

    @Test
    public void aPickedSiteOpensInTheBrowserAndTheScreenCloses() {
        // The browser is opened first so MultiWindowManager has a current home controller whose
        // web view can receive the picked site.
        FreshApp.open(BrowserActivity.class, null);
        settle();
        MoreNavigationActivity activity = FreshApp.start(MoreNavigationActivity.class);
        settle();
        View list = activity.findViewById(R.id.list_view);
        assertNotNull(find(list, "新闻"));   // a channel's title
        find(list, "新浪").performClick();
        assertTrue(activity.isFinishing());
        settle();
        WebView web = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView();
        assertEquals("http://sina.example/", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first TextView whose text equals the label, returning it if
     * clickable, else just its direct parent; null if no view matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // the tappable cell holds the label
            return view.isClickable() ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
