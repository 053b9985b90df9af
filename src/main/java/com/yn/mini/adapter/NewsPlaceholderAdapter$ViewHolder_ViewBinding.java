/*
 * ButterKnife view binding for the placeholder adapter's ViewHolder. The constructor finds the
 * mask view and the title TextView in the source view and stores them in the holder's fields.
 * unbind clears both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class NewsPlaceholderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsPlaceholderAdapter.ViewHolder target;

    @UiThread
    public NewsPlaceholderAdapter$ViewHolder_ViewBinding(NewsPlaceholderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mask_view = Utils.findRequiredView(source, R.id.mask_view, "field 'mask_view'");
        target.information_title = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'information_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPlaceholderAdapter.ViewHolder target = this.target;
        // The null target marks that unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mask_view = null;
        target.information_title = null;
    }
}
