/*
 * Shows two kinds of UI: a bottom-anchored PopupWindow whose layout and setup come from an
 * OnPopupWindow callback, and an OK/Cancel alert that runs OnClickMakeTrue only on OK. The popup
 * path inflates the caller's layout, builds a full-width focusable window of the chosen height,
 * hands it to the caller for setup, then shows it over the Activity's decor view.
 */
package com.pelvelio.www.utillibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 对话框、弹窗工具
 */
public class DialogUtil {

    /**
     * 弹窗的布局与初始化
     */
    public interface OnPopupWindow {
        /**
         * Returns the layout resource that is inflated as the popup's content.
         */
        int setLayoutId();

        /**
         * Called after the animation style is set and before the popup is shown, so settings made
         * here can override that style and apply from the first display.
         */
        void installPopupWindow(PopupWindow popupWindow);
    }

    /**
     * 确认回调
     */
    public interface OnClickMakeTrue {
        void click();
    }

    /**
     * 从底部弹出，宽度铺满、高度随内容；context须是Activity
     */
    public static void showPopWindowFromBottom(Context context, OnPopupWindow onPopupWindow) {
        showPopWindow(context, onPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 从底部弹出并铺满整个窗口；context须是Activity
     */
    public static void showPopWindowFromBottomToTop(Context context, OnPopupWindow onPopupWindow) {
        showPopWindow(context, onPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void showPopWindow(Context context, OnPopupWindow onPopupWindow, int height) {
        View contentView = View.inflate(context, onPopupWindow.setLayoutId(), null);
        // The final true makes the popup focusable, so it takes input focus and receives key
        // events such as back.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        onPopupWindow.installPopupWindow(popupWindow);
        // The cast needs an Activity context; any other Context throws ClassCastException here,
        // after the layout was already inflated and the caller's setup already ran.
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 提示确认框，点确定时回调
     */
    public static void warn(Context context, String message, final OnClickMakeTrue onClickMakeTrue) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickMakeTrue.click();
                    }
                })
                .show();
    }
}
