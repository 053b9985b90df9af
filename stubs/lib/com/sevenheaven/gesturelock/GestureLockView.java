// Stand-in for GestureLock's com.sevenheaven.gesturelock.GestureLockView (not served by Maven Central).
package com.sevenheaven.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * One point of a GestureLock grid. Subclasses draw the point for its state, and the arrow that
 * an unmatched gesture shows from this point to the next (drawn pointing up; the canvas is
 * already rotated by getArrow() degrees around the center).
 */
public abstract class GestureLockView extends View {

    public enum LockerState {
        LOCKER_STATE_NORMAL, LOCKER_STATE_ERROR, LOCKER_STATE_SELECTED
    }

    private LockerState mState = LockerState.LOCKER_STATE_NORMAL;
    private int mArrow = -1;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLockerState(LockerState state) {
        mState = state;
        invalidate();
    }

    public LockerState getLockerState() {
        return mState;
    }

    /**
     * The arrow direction in degrees clockwise from up, or -1 for no arrow.
     */
    public void setArrow(int arrow) {
        mArrow = arrow;
        invalidate();
    }

    public int getArrow() {
        return mArrow;
    }

    protected abstract void doDraw(LockerState state, Canvas canvas);

    protected abstract void doArrowDraw(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        doDraw(mState, canvas);
        if (mArrow != -1) {
            canvas.save();
            canvas.rotate(mArrow, getWidth() / 2f, getHeight() / 2f);
            doArrowDraw(canvas);
            canvas.restore();
        }
    }
}
