// Stand-in for MagicaSakura's com.bilibili.magicasakura.widgets.TintImageView (com.bilibili:magicasakura, not served by Maven Central).
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bilibili.magicasakura.utils.ThemeUtils;

/**
 * An ImageView whose android:tint color resource follows the theme switcher.
 */
public class TintImageView extends AppCompatImageView implements Tintable {
    private int mTintColorId;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            mTintColorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "tint", 0);
        }
        tint();
    }

    @Override
    public void tint() {
        // Without a color switcher the inflated color is already the theme's.
        if (mTintColorId != 0 && ThemeUtils.mSwitchColor != null) {
            setColorFilter(ThemeUtils.getColorById(getContext(), mTintColorId));
        }
    }
}
