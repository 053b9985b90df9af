// Stand-in for GestureLock's com.sevenheaven.gesturelock.GestureLock (not served by Maven Central).
package com.sevenheaven.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of depth x depth points (GestureLockViews from the adapter, numbered 0 to
 * depth * depth - 1 row by row). A finger path selects points; on release the selected sequence
 * is compared with the adapter's correct gesture. In MODE_NORMAL a mismatch marks the path as an
 * error and counts toward the unmatched boundary; MODE_EDIT only reports the result.
 */
public class GestureLock extends ViewGroup {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;

    public interface OnGestureEventListener {
        void onBlockSelected(int position);

        void onGestureEvent(boolean matched);

        void onUnmatchedExceedBoundary();
    }

    /**
     * Supplies the grid size, the correct gesture and the point views. Read again on
     * notifyDataChanged.
     */
    public interface GestureLockAdapter {
        int getDepth();

        int[] getCorrectGestures();

        int getUnmatchedBoundary();

        int getBlockGapSize();

        GestureLockView getGestureLockViewInstance(Context context, int position);
    }

    private static final int PATH_COLOR = 0x66FFFFFF;
    private static final int ERROR_PATH_COLOR = 0x66FF0000;

    private GestureLockAdapter mAdapter;
    private OnGestureEventListener mListener;
    private int mMode = MODE_NORMAL;
    private int mDepth = 3;
    private int mGap;
    private int[] mCorrectGestures = new int[0];
    private int mUnmatchedBoundary = 5;
    private int mUnmatchedCount;
    private boolean mTouchable = true;
    private final List<Integer> mSelected = new ArrayList<>();
    private boolean mTracking;
    private float mTouchX;
    private float mTouchY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLock(Context context) {
        this(context, null);
    }

    public GestureLock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(PATH_COLOR);
    }

    public void setAdapter(GestureLockAdapter adapter) {
        mAdapter = adapter;
        notifyDataChanged();
    }

    /**
     * Reads the adapter again (the correct gesture included) and rebuilds the points.
     */
    public void notifyDataChanged() {
        if (mAdapter == null) {
            return;
        }
        mDepth = mAdapter.getDepth();
        mGap = mAdapter.getBlockGapSize();
        mCorrectGestures = mAdapter.getCorrectGestures().clone();
        mUnmatchedBoundary = mAdapter.getUnmatchedBoundary();
        removeAllViews();
        for (int i = 0; i < mDepth * mDepth; i++) {
            addView(mAdapter.getGestureLockViewInstance(getContext(), i));
        }
        clear();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setOnGestureEventListener(OnGestureEventListener listener) {
        mListener = listener;
    }

    /**
     * Returns every point to normal and removes the drawn path.
     */
    public void clear() {
        for (int i = 0; i < getChildCount(); i++) {
            GestureLockView child = (GestureLockView) getChildAt(i);
            child.setLockerState(GestureLockView.LockerState.LOCKER_STATE_NORMAL);
            child.setArrow(-1);
        }
        mSelected.clear();
        mTracking = false;
        mPaint.setColor(PATH_COLOR);
        invalidate();
    }

    private int contentSize() {
        return Math.min(getMeasuredWidth(), getMeasuredHeight());
    }

    private int blockSize() {
        return Math.max(0, (contentSize() - mGap * (mDepth - 1)) / mDepth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Square unless the height is fixed.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, height) : width;
        }
        setMeasuredDimension(width, height);
        int blockSpec = MeasureSpec.makeMeasureSpec(blockSize(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(blockSpec, blockSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int block = blockSize();
        int left = (getWidth() - contentSize()) / 2;
        int top = (getHeight() - contentSize()) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int x = left + (i % mDepth) * (block + mGap);
            int y = top + (i / mDepth) * (block + mGap);
            getChildAt(i).layout(x, y, x + block, y + block);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable || mAdapter == null) {
            return true;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clear();
                mTracking = true;
                selectAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    selectAt(mTouchX, mTouchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTracking) {
                    mTracking = false;
                    finishGesture();
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Selects the point whose circle holds (x, y), if it is not selected yet.
     */
    private void selectAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float dx = x - (child.getLeft() + child.getWidth() / 2f);
            float dy = y - (child.getTop() + child.getHeight() / 2f);
            float radius = Math.min(child.getWidth(), child.getHeight()) / 2f;
            if (dx * dx + dy * dy < radius * radius && !mSelected.contains(i)) {
                ((GestureLockView) child).setLockerState(GestureLockView.LockerState.LOCKER_STATE_SELECTED);
                mSelected.add(i);
                if (mListener != null) {
                    mListener.onBlockSelected(i);
                }
                return;
            }
        }
    }

    private void finishGesture() {
        if (mSelected.isEmpty()) {
            return;
        }
        boolean matched = mSelected.size() == mCorrectGestures.length;
        for (int i = 0; matched && i < mCorrectGestures.length; i++) {
            matched = mSelected.get(i) == mCorrectGestures[i];
        }
        if (!matched && mMode != MODE_EDIT) {
            mUnmatchedCount++;
            showError();
        } else {
            mUnmatchedCount = 0;
        }
        if (mListener != null) {
            mListener.onGestureEvent(matched);
            if (mUnmatchedCount >= mUnmatchedBoundary) {
                mUnmatchedCount = 0;
                mListener.onUnmatchedExceedBoundary();
            }
        }
    }

    /**
     * Marks the selected points as errors, each with an arrow toward the next one.
     */
    private void showError() {
        mPaint.setColor(ERROR_PATH_COLOR);
        for (int k = 0; k < mSelected.size(); k++) {
            GestureLockView child = (GestureLockView) getChildAt(mSelected.get(k));
            child.setLockerState(GestureLockView.LockerState.LOCKER_STATE_ERROR);
            if (k + 1 < mSelected.size()) {
                View next = getChildAt(mSelected.get(k + 1));
                double angle = Math.toDegrees(Math.atan2(next.getTop() - child.getTop(), next.getLeft() - child.getLeft()));
                child.setArrow(((int) Math.round(angle) + 90 + 360) % 360);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float lastX = 0;
        float lastY = 0;
        for (int k = 0; k < mSelected.size(); k++) {
            View child = getChildAt(mSelected.get(k));
            float x = child.getLeft() + child.getWidth() / 2f;
            float y = child.getTop() + child.getHeight() / 2f;
            if (k > 0) {
                canvas.drawLine(lastX, lastY, x, y, mPaint);
            }
            lastX = x;
            lastY = y;
        }
        if (mTracking && !mSelected.isEmpty()) {
            canvas.drawLine(lastX, lastY, mTouchX, mTouchY, mPaint);
        }
        super.dispatchDraw(canvas);
    }
}
