/*
 * Binds DownloadActivity's pager and tab layout by id and type after the base activity bindings,
 * and clears them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class DownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // Throws on a second unbind. This class's own fields are cleared before the base bindings are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
