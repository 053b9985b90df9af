/*
 * Binds the single image view of a style pager page into the holder's iv_content field and nulls
 * it on unbind. A second unbind throws, because the first one clears the target.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class StylePagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StylePagerAdapter.ItemViewHolder target;

  @UiThread
  public StylePagerAdapter$ItemViewHolder_ViewBinding(StylePagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the page layout lacks iv_content or if that view is not an ImageView.
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StylePagerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content = null;
  }
}
