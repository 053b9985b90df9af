/*
 * Binds WelcomeActivity's pager, enter text and tab row into its fields, and makes taps on the
 * enter text call enter, after the base class binding. unbind clears the three fields once,
 * detaches the enter listener and then hands over to the base class.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  /**
   * Keeps the enter view itself so that unbind can remove its listener after btn_enter has been
   * nulled.
   */
  private View enterView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vp_pages = Utils.findRequiredViewAsType(source, R.id.vp_pages, "field 'vp_pages'", ViewPager.class);
    // The enter view is looked up once and used both for the btn_enter field and for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'btn_enter' and method 'enter'");
    target.btn_enter = Utils.castView(view, R.id.tv_enter, "field 'btn_enter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.tb_num = Utils.findRequiredViewAsType(source, R.id.tb_num, "field 'tb_num'", TabLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call finds target null and throws instead of touching the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_pages = null;
    target.btn_enter = null;
    target.tb_num = null;

    enterView.setOnClickListener(null);
    enterView = null;

    super.unbind();
  }
}
