/*
 * Binds the three views of the category navigation list item into its holder and releases them on
 * unbind. Each lookup fails if the id is missing or the view has another type; ll_content is taken
 * from R.id.rl_content as a plain ViewGroup.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class LivingNavigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LivingNavigationAdapter.ViewHolder target;

  @UiThread
  public LivingNavigationAdapter$ViewHolder_ViewBinding(LivingNavigationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'll_content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingNavigationAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgView = null;
    target.ll_content = null;
  }
}
