/*
 * Drives the gesture-lock screen with synthetic touch strokes and checks how a pattern is set,
 * confirmed, stored and rate-limited. Each test starts from reset singletons and a freshly built
 * screen whose lock view is laid out at a fixed size, so draw can aim at real point centres.
 * Results are read back from the pattern stored in AppPreference and from the toasts the screen
 * shows.
 */
package com.yn.mini.setting;

import com.yn.mini.AppSingletons;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sevenheaven.gesturelock.GestureLock;
import com.yn.mini.R;
import com.yn.mini.util.AppPreference;
import com.yn.mini.view.GestureLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private GestureLockActivity activity;
    private GestureLock lock;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        open();
    }

    /**
     * Measuring and laying out the lock at exactly 900 by 900 gives its nine point children real
     * bounds; without it draw would have no positions to aim at. It is also called mid-test to
     * reopen the screen over the same stored pattern.
     */
    private void open() {
        activity = Robolectric.buildActivity(GestureLockActivity.class).setup().get();
        lock = activity.findViewById(R.id.gesture_lock);
        lock.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 900, 900);
    }

    @Test
    public void aPatternDrawnThreeTimesIsStored() {
        draw(0, 1, 2, 5);
        draw(0, 1, 2, 5);
        // After two identical strokes nothing is stored yet; only the third one confirms the
        // pattern.
        assertArrayEquals(new int[0], stored());
        draw(0, 1, 2, 5);
        assertArrayEquals(new int[]{0, 1, 2, 5}, stored());
        assertEquals("设置密码锁成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRepeatOfAnotherLengthStartsTheSettingAgain() {
        draw(0, 1, 2, 5);
        draw(0, 1, 2);      // shorter: no match, becomes the pattern to repeat
        draw(0, 1, 2);
        assertArrayEquals(new int[0], stored());
        // Once the shorter pattern has been drawn three times in a row after the mismatch, it is
        // the one stored.
        draw(0, 1, 2);
        assertArrayEquals(new int[]{0, 1, 2}, stored());
    }

    @Test
    public void threeWrongPatternsLockInputForThirtySeconds() {
        for (int i = 0; i < 3; i++) draw(0, 4, 8);
        assertEquals(1, ShadowToast.shownToastCount()); // set
        // two wrong and a right one: the count starts again
        draw(2, 4, 6);
        draw(2, 4, 6);
        draw(0, 4, 8);
        // After the correct pattern, two more wrong tries still raise no toast, so a success
        // restarts the count of wrong tries.
        draw(2, 4, 6);
        draw(2, 4, 6);
        assertEquals(1, ShadowToast.shownToastCount());
        // The third wrong try in a row shows the lockout toast.
        draw(2, 4, 6);
        assertEquals("输入3次错误!30秒后才能输入", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) draw(2, 4, 6); // ignored while locked
        assertEquals(2, ShadowToast.shownToastCount());
        // Idling the main looper for 31 seconds of looper time passes the 30-second lockout, so
        // the next three wrong tries count again and raise the third toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        for (int i = 0; i < 3; i++) draw(2, 4, 6);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void aStoredPatternIsAskedForWhenTheScreenOpensAgain() {
        for (int i = 0; i < 3; i++) draw(0, 4, 8);
        // Reopening with a pattern already stored makes the screen ask for it rather than set a
        // new one, and wrong tries there leave the stored pattern as it was.
        open();
        assertEquals("打开手势", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        for (int i = 0; i < 3; i++) draw(2, 4, 6);
        assertEquals("输入3次错误!30秒后才能输入", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new int[]{0, 4, 8}, stored());
    }

    private int[] stored() {
        return AppPreference.getInstance(activity).getGestureLock();
    }

    /** Moves a finger through the centres of the given points (0..8, row by row). */
    private void draw(int... points) {
        // One timestamp serves as both down time and event time for every event of a stroke. The
        // first point gets DOWN, each later point MOVE, and the last one also UP; draw(0, 1, 2, 5)
        // sends DOWN, MOVE, MOVE, MOVE, UP, while a single point gives DOWN then UP at the same
        // spot.
        long time = SystemClock.uptimeMillis();
        for (int k = 0; k < points.length; k++) {
            View point = lock.getChildAt(points[k]);
            float x = point.getLeft() + point.getWidth() / 2f;
            float y = point.getTop() + point.getHeight() / 2f;
            touch(k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, time);
            if (k == points.length - 1) touch(MotionEvent.ACTION_UP, x, y, time);
        }
        // Running the queued main-looper work lets toasts and posted callbacks from the stroke
        // land before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y, long time) {
        // Meta state is 0, and the event is recycled after dispatch to return it to the pool.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        lock.dispatchTouchEvent(event);
        event.recycle();
    }
}
