/*
 * Wires StyleActivity's views to its fields by resource id, and routes taps on tv_skip through a
 * debouncing listener to skip(). Each lookup is required, so a layout without one of these ids
 * throws while binding. unbind clears the fields and the click listener, and works only once.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class StyleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StyleActivity target;

  private View tvSkipView;

  @UiThread
  public StyleActivity_ViewBinding(StyleActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyleActivity_ViewBinding(final StyleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'skip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    // Keeps the skip view so unbind can remove its click listener after the field has been
    // cleared.
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", ViewGroup.class);
    target.tb_num = Utils.findRequiredViewAsType(source, R.id.tb_num, "field 'tb_num'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StyleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_skip = null;
    target.vp_content = null;
    target.ll_main = null;
    target.tb_num = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    super.unbind();
  }
}
