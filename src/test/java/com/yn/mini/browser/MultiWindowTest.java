/*
 * Tests the tab manager against a running browser. Every test starts a BrowserActivity with one
 * window, opens MultiWindowManagerActivity from the tab counter, acts there and feeds the
 * manager's result back to the browser. Both activities share the MultiWindowManager singleton, so
 * window counts and the current index are read from it directly. The opened list collects every
 * window seen, starting with the first, so tearDown can take each one off the event bus even after
 * the manager has removed it.
 */
package com.yn.mini.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yn.mini.R;
import com.yn.mini.ServerTest;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.ninja.View.HomeContentController;
import com.yn.mini.view.MultiWindowManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs manager: add a window (at most 9), pick one, swipe one away, close all. */
public class MultiWindowTest extends ServerTest {
    private ActivityController<BrowserActivity> browserController;
    private BrowserActivity browser;
    /**
     * Only grows and never drops a window, so windows closed during a test are still unregistered
     * in tearDown.
     */
    private final List<HomeContentController> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BrowserTestSupport.resetSingletons();
        browserController = Robolectric.buildActivity(BrowserActivity.class, new Intent()).setup();
        browser = browserController.get();
        settle();
        opened.addAll(windows().list());
    }

    @After
    public void tearDown() {
        BrowserTestSupport.close(browser, opened);
    }

    private static MultiWindowManager windows() {
        return MultiWindowManager.getSingleInstance();
    }

    /** Taps the tab count and opens the manager it starts. */
    private MultiWindowManagerActivity openManager() {
        browser.findViewById(R.id.flWindowsNum).performClick();
        // The tab counter must start MultiWindowManagerActivity for a result, and that request
        // intent then builds the manager.
        Intent request = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(MultiWindowManagerActivity.class.getName(), request.getComponent().getClassName());
        MultiWindowManagerActivity manager = Robolectric.buildActivity(MultiWindowManagerActivity.class, request).setup().get();
        settle();
        return manager;
    }

    private void returnResult(MultiWindowManagerActivity manager) {
        assertTrue(manager.isFinishing());
        // Delivers the code and intent the manager set before finishing. The pause and resume then
        // follow, as when the browser comes back to the front.
        shadowOf(browser).receiveResult(new Intent(browser, MultiWindowManagerActivity.class),
                shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        browserController.pause().resume();
        settle();
        // Windows created while the manager ran are added to opened, and each window is added only
        // once.
        for (HomeContentController window : windows().list()) if (!opened.contains(window)) opened.add(window);
    }

    private void addWindow() {
        MultiWindowManagerActivity manager = openManager();
        manager.findViewById(R.id.switcher_add).performClick();
        returnResult(manager);
    }

    @Test
    public void addingAWindowShowsANewHomeAndCountsIt() {
        addWindow();
        assertEquals(2, windows().size());
        // The new window becomes current at index 1, its content is the first child of
        // main_content and the counter reads 2.
        assertEquals(1, windows().getCurrentHomeContentControllerIndex());
        assertSame(windows().get(1).getContent(), ((android.view.ViewGroup) browser.findViewById(R.id.main_content)).getChildAt(0));
        assertEquals("2", ((TextView) browser.findViewById(R.id.tvPagerNum)).getText().toString());
    }

    @Test
    public void aTenthWindowIsRefused() {
        // Eight adds after the starting window reach 9. A further add keeps the manager open,
        // shows the limit toast and leaves the count at 9.
        for (int i = 1; i < 9; i++) addWindow();
        assertEquals(9, windows().size());
        MultiWindowManagerActivity manager = openManager();
        manager.findViewById(R.id.switcher_add).performClick();
        assertFalse(manager.isFinishing());
        assertEquals("最多只能添加9个!", ShadowToast.getTextOfLatestToast());
        assertEquals(9, windows().size());
    }

    @Test
    public void pickingAWindowBringsItBack() {
        addWindow();
        MultiWindowManagerActivity manager = openManager();
        ViewPager pager = manager.findViewById(R.id.vp_content);
        // The pager opens on the current window. Moving to page 0 and clicking it sets result code
        // 1, and returning that result makes window 0 current and shown.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        settle();
        pager.getChildAt(0).performClick();
        assertEquals(1, shadowOf(manager).getResultCode());
        returnResult(manager);
        assertEquals(0, windows().getCurrentHomeContentControllerIndex());
        assertSame(windows().get(0).getContent(), ((android.view.ViewGroup) browser.findViewById(R.id.main_content)).getChildAt(0));
    }

    @Test
    public void swipingAWindowAwayClosesIt() {
        addWindow();
        HomeContentController second = windows().get(1);
        MultiWindowManagerActivity manager = openManager();
        ViewPager pager = manager.findViewById(R.id.vp_content);
        View page = pager.getChildAt(0);
        // Picks the page whose image has the transition name image_view_0, the first window's
        // page, from among the pager's children.
        for (int i = 0; i < pager.getChildCount(); i++) {   // the first window's page, peeking beside the current one
            View p = pager.getChildAt(i);
            if ("image_view_0".equals(ViewCompat.getTransitionName(p.findViewById(R.id.imageView)))) page = p;
        }
        assertTrue(page.getHeight() > 0);
        // Dragging that page up by half its height and releasing must remove its window. The
        // second window is left as the only and current one, and the manager stays open.
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - page.getHeight() / 4f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y - page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y - page.getHeight() / 2f, 0));
        settle();
        assertEquals(1, windows().size());
        assertSame(second, windows().currentHomeContentController());
        assertFalse(manager.isFinishing());
    }

    @Test
    public void closingAWindowKeepsTheCurrentOneCurrent() {
        addWindow();
        addWindow();
        // With three windows a, b and c, removing before, after and at the current index is
        // checked directly on the manager.
        HomeContentController a = windows().get(0), b = windows().get(1), c = windows().get(2);
        windows().setCurrentHomeContentController(1);
        windows().remove(a);                      // one before the current
        assertSame(b, windows().currentHomeContentController());
        // After a is added back, index 0 is b again; the later remove(2) then takes out a, which
        // the add placed after c.
        windows().add(a);
        windows().setCurrentHomeContentController(0);
        windows().remove(2);                      // one after the current
        assertSame(b, windows().currentHomeContentController());
        windows().remove(0);                      // the current, first one
        assertSame(c, windows().currentHomeContentController());
        windows().remove(a);                      // one no longer listed
        assertEquals(1, windows().size());
    }

    @Test
    public void closeAllEmptiesTheListAndStartsTheBrowserAgain() {
        addWindow();
        MultiWindowManagerActivity manager = openManager();
        // Close all empties the manager, starts BrowserActivity and finishes the manager; the
        // intent then sent to the browser creates one fresh window.
        manager.findViewById(R.id.switcher_close_all).performClick();
        assertEquals(0, windows().size());
        assertEquals(BrowserActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        assertTrue(manager.isFinishing());
        browserController.newIntent(new Intent(browser, BrowserActivity.class));
        settle();
        // The fresh window is recorded so tearDown unregisters it.
        opened.addAll(windows().list());
        assertEquals(1, windows().size());
    }
}
