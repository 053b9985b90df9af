package com.yn.mini.bookmark;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.db.DaoSession;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;
import com.yn.mini.model.bookmark.BookMarkManager;
import com.squareup.otto.Bus;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.view.BookMarkActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the bookmark tests. */
@SuppressWarnings("unchecked")
public final class BookMarkTestSupport {
    private BookMarkTestSupport() {
    }

    /**
     * Clears what earlier tests leave in static state: BookMarkManager and AppPreference keep the DAOs and
     * preferences of the app they first met (each test has a new app); ButterKnife's debounced clicks stay off
     * if a test ended before its re-enabling post ran; the app-wide bus keeps the screens other tests left open
     * (and events a failing handler left queued).
     */
    public static void resetStatics() throws Exception {
        // A new app per test means cached singletons would still hold the previous test's DAOs and
        // preferences, so they are nulled before anything touches them.
        setStatic(BookMarkManager.class, "mInstance", null);
        setStatic(AppPreference.class, "mInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // Clearing handlersByType unregisters every subscriber at once. The queue and the
        // dispatching flag are ThreadLocal, so only the test thread's copies are reset.
        Bus bus = BusProvider.getInstance();
        ((Map<?, ?>) field(Bus.class, "handlersByType").get(bus)).clear();
        ((ThreadLocal<Collection<?>>) field(Bus.class, "eventsToDispatch").get(bus)).get().clear();
        ((ThreadLocal<Boolean>) field(Bus.class, "isDispatching").get(bus)).set(false);
    }

    /**
     * A null instance works only for static fields; an instance field name throws here.
     */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    /**
     * getDeclaredField sees only fields declared on type itself, not inherited ones. A renamed
     * field fails with NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Shared by every test in the run and emptied only by closeAll(), so a test that opens screens
     * must call it in its tear-down.
     */
    private static final List<ActivityController<BookMarkActivity>> OPEN = new ArrayList<>();

    /** Opens the bookmark screen; closeAll() ends it, so its fragments leave the app-wide bus. */
    static BookMarkActivity openBookMarks(Intent intent) {
        OPEN.add(Robolectric.buildActivity(BookMarkActivity.class, intent).setup());
        return OPEN.get(OPEN.size() - 1).get();
    }

    static void closeAll() {
        // Pause, stop, destroy runs the lifecycle in order, so the screens' fragments leave the
        // bus.
        for (ActivityController<BookMarkActivity> controller : OPEN) controller.pause().stop().destroy();
        OPEN.clear();
    }

    static DaoSession db() {
        return MiniApp.getInstance().getDaoSession();
    }

    static BookMark bookMark(String title, String url, String kind) {
        // A null id lets the database assign the key.
        BookMark bookMark = new BookMark(null, title, url, kind);
        db().getBookMarkDao().insert(bookMark);
        return bookMark;
    }

    static void kind(String title) {
        db().getBookMarkKindDao().insert(new BookMarkKind(null, title));
    }

    /** Runs the main looper past the screens' delayed (200 ms) set-up. */
    static void idle() {
        // Advancing 300 ms runs every task due within that window, which covers the 200 ms delay
        // with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Lets background work (the history queries' thread) finish and post back. */
    static void settle() throws InterruptedException {
        // Ten rounds give the worker about 300 ms of real time and move the looper clock 3 s in
        // total (10 × 300 ms).
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /** The row of a bookmark list whose title reads title, or null. */
    static View row(RecyclerView list, String title) {
        // Before layout the list has no child views, so the loop would find nothing.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.bookMarkTitle);
            // Children without a bookMarkTitle view are skipped instead of failing.
            if (text != null && title.equals(text.getText().toString())) return child;
        }
        return null;
    }

    /** Lays a list out on a 1080 x 1920 screen, so its rows have their places. */
    static void layOut(View list) {
        // EXACTLY fixes the size whatever the list's layout params ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A view of the given tab's fragment (both tabs hold a list_view). */
    static <T extends View> T tabView(FragmentActivity activity, Class<?> fragment, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    static List<String> kindTitles() {
        // Drops the session's cached entities so loadAll reads what the database now holds.
        db().clear();
        List<String> titles = new ArrayList<>();
        for (BookMarkKind kind : db().getBookMarkKindDao().loadAll()) titles.add(kind.getTitle());
        return titles;
    }

    static int rows(RecyclerView list) {
        // Counts adapter items, so rows that were never laid out count too.
        return list.getAdapter().getItemCount();
    }
}
