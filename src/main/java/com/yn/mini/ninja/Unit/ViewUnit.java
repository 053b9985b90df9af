/*
 * Renders a view into a new bitmap of the requested size, scaling so that the view's full width
 * fits the bitmap width.
 */
package com.yn.mini.ninja.Unit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class ViewUnit {

    /**
     * 把view画成width×height的截图（按宽度缩放，白底）；scroll为true时从view的滚动位置开始画
     */
    public static Bitmap capture(View view, float width, float height, boolean scroll, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, config);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        // With scroll false, drawing starts at the view's own origin rather than at the part
        // currently scrolled into sight.
        int left = scroll ? view.getScrollX() : 0;
        int top = scroll ? view.getScrollY() : 0;
        // Example: a 1080 px wide view captured at width 270 gives scale 0.25, so a 480 px tall
        // bitmap covers 1920 px of the view. A view not yet laid out (width 0) is drawn at scale
        // 1.
        float scale = view.getWidth() > 0 ? width / view.getWidth() : 1f;
        canvas.scale(scale, scale);
        // The translate comes after the scale, so the scroll offsets are in view pixels and are
        // scaled along with the content.
        canvas.translate(-left, -top);
        view.draw(canvas);
        return bitmap;
    }
}
