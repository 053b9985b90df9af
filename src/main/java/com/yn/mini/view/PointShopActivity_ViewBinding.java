/*
 * Looks up PointShopActivity's shop_point_tv and shop_web_layout by id on top of the base activity
 * binding. unbind() nulls them again before the base cleanup.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class PointShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PointShopActivity target;

  @UiThread
  public PointShopActivity_ViewBinding(PointShopActivity target) {
    // Uses the decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointShopActivity_ViewBinding(PointShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.shop_point_tv = Utils.findRequiredViewAsType(source, R.id.shop_point_tv, "field 'shop_point_tv'", TextView.class);
    target.shop_web_layout = Utils.findRequiredViewAsType(source, R.id.shop_web_layout, "field 'shop_web_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PointShopActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_point_tv = null;
    target.shop_web_layout = null;

    super.unbind();
  }
}
