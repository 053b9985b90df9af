/*
 * ButterKnife binder for HomeWebHeaderController. It assigns the header's four views by resource
 * id and clears them again on unbind.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.yn.mini.R;

public class HomeWebHeaderController_ViewBinding implements Unbinder {
  private HomeWebHeaderController target;

  @UiThread
  public HomeWebHeaderController_ViewBinding(HomeWebHeaderController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout mismatch fails here and not later.
    target.iv_add_mark = Utils.findRequiredViewAsType(source, R.id.iv_add_mark, "field 'iv_add_mark'", ImageView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.ib_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ib_refresh'", TintImageView.class);
    target.main_progress_bar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'main_progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebHeaderController target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binder no longer holds the controller even while its
    // fields are being reset.
    this.target = null;

    target.iv_add_mark = null;
    target.tv_url = null;
    target.ib_refresh = null;
    target.main_progress_bar = null;
  }
}
