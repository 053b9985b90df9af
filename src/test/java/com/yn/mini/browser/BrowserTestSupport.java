package com.yn.mini.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yn.mini.AppSingletons;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.ninja.View.HomeContentController;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.util.BusProvider;

import java.util.List;

/** Helpers of the browser tests: a fresh app per test needs the singletons the browser keeps emptied. */
final class BrowserTestSupport {
    /**
     * Only static helpers; it is never instantiated.
     */
    private BrowserTestSupport() {
    }

    static void resetSingletons() throws Exception {
        AppSingletons.reset();
    }

    /**
     * What the browser's onDestroy does for the event bus (that onDestroy also ends the process): takes the
     * browser and its windows' news controllers off the bus, so later tests' events do not reach them.
     */
    static void close(BrowserActivity browser, List<HomeContentController> windows) {
        // A destroyed browser already left the bus in its own onDestroy, and Otto throws on a
        // second unregister.
        if (!browser.isDestroyed()) BusProvider.getInstance().unregister(browser);
        for (HomeContentController window : windows) {
            try {
                window.destroyBroadCast();
            } catch (IllegalArgumentException e) {
                // the app already took this window off the bus (closed or swiped away)
            }
        }
    }

    static HomeContentController current() {
        return MultiWindowManager.getSingleInstance().currentHomeContentController();
    }

    static NinjaWebView webView() {
        return current().getHomeWebController().getWebView();
    }

    /** The first shown view under root whose text is text. */
    static View findText(View root, String text) {
        // A hidden view hides its whole subtree, so nothing under it counts as shown.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only a whole, exact text match counts, not a part.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth first in child order, so the earliest match in that order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view, or its nearest clickable parent (tiles take the click on their row). */
    static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // If nothing up to the root is clickable, the click goes to the topmost view reached.
        view.performClick();
    }
}
