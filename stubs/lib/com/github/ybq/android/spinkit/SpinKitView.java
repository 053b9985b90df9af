// Stand-in for Android-SpinKit's com.github.ybq.android.spinkit.SpinKitView (com.github.ybq:Android-SpinKit, not served by Maven Central).
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A busy indicator: an indeterminate ProgressBar.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Style and color attributes are ignored here, unlike SpinKit's sprites.
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
