package com.yn.mini.mvp.views;

import android.app.Activity;

/**
 * What every presenter's screen gives it: the activity it lives in.
 */
public interface BaseView {
    /**
     * Returns an Activity, not a plain Context, despite its name.
     */
    Activity getContext();
}
