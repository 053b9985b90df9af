// Stand-in for MagicaSakura's com.bilibili.magicasakura.utils.ThemeUtils (com.bilibili:magicasakura, not served by Maven Central).
package com.bilibili.magicasakura.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.bilibili.magicasakura.widgets.Tintable;

/**
 * Theme colors through a global color switcher, and a refresh that re-tints a whole activity.
 */
public class ThemeUtils {

    public static switchColor mSwitchColor;

    /**
     * Maps a color (by resource id or by value) to the color of the current theme.
     */
    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int color);
    }

    /**
     * Callbacks for what Tintable views cannot re-tint themselves.
     */
    public interface ExtraRefreshable {
        void refreshGlobal(Activity activity);

        void refreshSpecificView(View view);
    }

    public static void setSwitchColor(switchColor switchColor) {
        mSwitchColor = switchColor;
    }

    /**
     * The themed color of a color resource; the plain resource color while no switcher is set.
     */
    @SuppressWarnings("deprecation")
    public static int getColorById(Context context, int colorId) {
        if (mSwitchColor == null) {
            return context.getResources().getColor(colorId);
        }
        return mSwitchColor.replaceColorById(context, colorId);
    }

    /**
     * The themed color of a theme attribute, or transparent when the theme lacks it.
     */
    public static int getThemeAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return Color.TRANSPARENT;
        }
        if (value.resourceId != 0) {
            return getColorById(context, value.resourceId);
        }
        return mSwitchColor == null ? value.data : mSwitchColor.replaceColor(context, value.data);
    }

    public static void refreshUI(Context context) {
        refreshUI(context, null);
    }

    /**
     * Re-tints every view of the activity behind the context and rebinds its lists.
     */
    public static void refreshUI(Context context, ExtraRefreshable extraRefreshable) {
        Activity activity = getWrapperActivity(context);
        if (activity == null) {
            return;
        }
        if (extraRefreshable != null) {
            extraRefreshable.refreshGlobal(activity);
        }
        refreshView(activity.getWindow().getDecorView().findViewById(android.R.id.content), extraRefreshable);
    }

    private static void refreshView(View view, ExtraRefreshable extraRefreshable) {
        if (view == null) {
            return;
        }
        if (view instanceof Tintable) {
            ((Tintable) view).tint();
        } else {
            if (extraRefreshable != null) {
                extraRefreshable.refreshSpecificView(view);
            }
            if (view instanceof RecyclerView) {
                // Recycled and cached rows were drawn with the old colors.
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.getRecycledViewPool().clear();
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            } else if (view instanceof AbsListView) {
                ListAdapter adapter = ((AbsListView) view).getAdapter();
                while (adapter instanceof WrapperListAdapter) {
                    adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                refreshView(group.getChildAt(i), extraRefreshable);
            }
        }
    }

    private static Activity getWrapperActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getWrapperActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
