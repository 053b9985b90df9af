/*
 * Clips everything ImageView draws to a rounded rectangle covering the whole view, rebuilding the
 * clip path on each draw.
 */
package com.pelvelio.www.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形的ImageView，圆角半径为6dp
 */
public class MFSRoundedRectangleImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Corner radius in pixels, 6 dp converted by screen density, e.g. 6 × 3.0 = 18 px at density
     * 3.
     */
    private float mRadius;

    public MFSRoundedRectangleImageView(Context context) {
        this(context, null);
    }

    public MFSRoundedRectangleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFSRoundedRectangleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so resizing needs no separate
        // hook.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore limit the clip to the image drawing; only what super.onDraw paints is
        // clipped, since the background is drawn before onDraw.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
