/*
 * Draws one point of a gesture lock: a ring in grey, blue or red by state, a filled center dot
 * when the state is not normal, and a red triangle for the arrow. One Paint and one Path are
 * reused across draws, and the stroke width is 2 dp.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.sevenheaven.gesturelock.GestureLockView;

/**
 * 手势锁的一个点：未选中为空心圆，选中为蓝色圆环加实心圆点，错误为红色；错误时画指向下一点的三角箭头
 */
public class MyStyleLockView extends GestureLockView {
    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3F9CF2;
    private static final int COLOR_ERROR = 0xFFF25757;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mArrowPath = new Path();

    public MyStyleLockView(Context context) {
        super(context);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void doDraw(LockerState state, Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring stays inside the view. E.g. a 100 px square at
        // density 2 gives stroke 4, radius 46 and an inner dot radius of about 15.3.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        // Any state other than selected or error uses the normal grey.
        int color = state == LockerState.LOCKER_STATE_SELECTED ? COLOR_SELECTED
                : state == LockerState.LOCKER_STATE_ERROR ? COLOR_ERROR : COLOR_NORMAL;
        mPaint.setColor(color);
        // The style is set on every draw because doArrowDraw leaves the shared paint in FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (state != LockerState.LOCKER_STATE_NORMAL) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 3f, mPaint);
        }
    }

    @Override
    protected void doArrowDraw(Canvas canvas) {
        // 画布已按箭头方向旋转，这里只画朝上的三角形
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 100 px square: size 12.5, tip at 50 - 33.3 = 16.7 and base at 29.2, so the arrow
        // sits near the top inside the ring.
        float size = Math.min(getWidth(), getHeight()) / 8f;
        float top = cy - Math.min(getWidth(), getHeight()) / 3f;
        mArrowPath.reset();
        mArrowPath.moveTo(cx, top);
        mArrowPath.lineTo(cx - size, top + size);
        mArrowPath.lineTo(cx + size, top + size);
        mArrowPath.close();
        // Always red, whatever the point's state.
        mPaint.setColor(COLOR_ERROR);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mArrowPath, mPaint);
    }
}
