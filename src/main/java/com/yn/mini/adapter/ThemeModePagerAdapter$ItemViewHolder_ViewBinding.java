/*
 * Binds four views of a theme preview page (the large background, the content frame, the
 * background and the content image) into the holder's fields, and nulls them again on unbind. Each
 * lookup throws if its id is missing or the view has another type. Unbind throws if called a
 * second time.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class ThemeModePagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ThemeModePagerAdapter.ItemViewHolder target;

  @UiThread
  public ThemeModePagerAdapter$ItemViewHolder_ViewBinding(ThemeModePagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.iv_big_bg = Utils.findRequiredViewAsType(source, R.id.iv_big_bg, "field 'iv_big_bg'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", ViewGroup.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeModePagerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.iv_big_bg = null;
    target.fl_content = null;
    target.iv_bg = null;
    target.iv_content = null;
  }
}
