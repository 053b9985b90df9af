// Stand-in for MagicaSakura's com.bilibili.magicasakura.widgets.TintTextView (com.bilibili:magicasakura, not served by Maven Central).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bilibili.magicasakura.utils.ThemeUtils;

/**
 * A TextView whose android:textColor color resource, and background tint color resource, follow
 * the theme switcher.
 */
public class TintTextView extends AppCompatTextView implements Tintable {
    private int mTextColorId;
    private int mBackgroundTintId;

    public TintTextView(Context context) {
        this(context, null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            mTextColorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        }
        tint();
    }

    /**
     * Tints the background with a color resource until the background is replaced.
     */
    public void setBackgroundTintList(int colorId) {
        mBackgroundTintId = colorId;
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ThemeUtils.getColorById(getContext(), colorId)));
    }

    @Override
    public void setBackgroundResource(int resId) {
        // A new background drops the tint given for the old one.
        if (mBackgroundTintId != 0) {
            mBackgroundTintId = 0;
            ViewCompat.setBackgroundTintList(this, null);
        }
        super.setBackgroundResource(resId);
    }

    @Override
    public void tint() {
        // Without a color switcher the inflated color is already the theme's.
        if (mTextColorId != 0 && ThemeUtils.mSwitchColor != null) {
            setTextColor(ThemeUtils.getColorById(getContext(), mTextColorId));
        }
        if (mBackgroundTintId != 0) {
            setBackgroundTintList(mBackgroundTintId);
        }
    }
}
