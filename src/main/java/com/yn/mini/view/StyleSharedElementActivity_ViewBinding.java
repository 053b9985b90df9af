/*
 * Connects StyleSharedElementActivity's fields and click methods to the views of a layout. The
 * constructor looks up each id in the source view and casts it into the matching field. For the
 * two clickable ids it installs listeners that call back() and useThisMode(). unbind undoes all of
 * this and may run only once.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class StyleSharedElementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StyleSharedElementActivity target;

  private View ivBackView;
  private View tvUseThisModeView;

  @UiThread
  public StyleSharedElementActivity_ViewBinding(StyleSharedElementActivity target) {
    // Without a source view, the activity's window decor view is searched, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyleSharedElementActivity_ViewBinding(final StyleSharedElementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, naming the field in the
    // message.
    target.vp_models = Utils.findRequiredViewAsType(source, R.id.vp_models, "field 'vp_models'", ViewPager.class);
    target.iv_shared_element = Utils.findRequiredViewAsType(source, R.id.iv_shared_element, "field 'iv_shared_element'", ImageView.class);
    target.tb_num = Utils.findRequiredViewAsType(source, R.id.tb_num, "field 'tb_num'", TabLayout.class);
    // The one iv_back view serves both the tv_back field and the back() click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.iv_back, "field 'tv_back'", TextView.class);
    ivBackView = view;
    // The debouncing listener drops a tap that comes right after another, so back() is not called
    // twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_this_mode, "field 'tv_use_this_mode' and method 'useThisMode'");
    target.tv_use_this_mode = Utils.castView(view, R.id.tv_use_this_mode, "field 'tv_use_this_mode'", TextView.class);
    tvUseThisModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useThisMode();
      }
    });
  }

  @Override
  public void unbind() {
    StyleSharedElementActivity target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_models = null;
    target.iv_shared_element = null;
    target.tb_num = null;
    target.tv_back = null;
    target.tv_use_this_mode = null;

    // The listeners are removed so the views no longer hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUseThisModeView.setOnClickListener(null);
    tvUseThisModeView = null;

    super.unbind();
  }
}
