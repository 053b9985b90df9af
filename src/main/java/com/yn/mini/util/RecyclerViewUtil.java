/*
 * Adds a themed divider below the items of a RecyclerView. setDecoration attaches one decoration,
 * which reserves dividerHeight pixels under every child and paints that strip under each visible
 * child but the last.
 */
package com.yn.mini.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.yn.mini.R;

public class RecyclerViewUtil {

    public static void setDecoration(RecyclerView recyclerView) {
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(recyclerView.getContext());
        recyclerView.addItemDecoration(decoration);
    }

    public static class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;
        private Paint dividerPaint;

        public SimpleDividerDecoration(Context context) {
            dividerPaint = new Paint();
            dividerPaint.setColor(ThemeUtils.getColorById(context, R.color.theme_color_primary_trans));
            // The colour goes through ThemeUtils so it follows the current theme; the height is a
            // dimension resource in whole pixels.
            dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childSize = parent.getChildCount();
            // Stopping at childSize - 1 skips the last attached child. With 3 children, rects fall
            // under children 0 and 1, each spanning the padded width from the child's bottom to
            // bottom + dividerHeight. With 0 or 1 children, nothing is drawn.
            for (int i = 0; i < childSize - 1; i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom();
                int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
