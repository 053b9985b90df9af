/*
 * Looks up the three views of a website navigation row by id, stores them in the holder's fields,
 * and nulls them again on unbind. Each lookup throws if the id is missing or the view has another
 * type. A second unbind call throws because the first one clears the target.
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

public class SimpleNavigationAdapter$WebsiteNavigationViewHolder_ViewBinding implements Unbinder {
  private SimpleNavigationAdapter.WebsiteNavigationViewHolder target;

  @UiThread
  public SimpleNavigationAdapter$WebsiteNavigationViewHolder_ViewBinding(
      SimpleNavigationAdapter.WebsiteNavigationViewHolder target, View source) {
    this.target = target;

    // ll_content is filled from the rl_content id, not from an id matching its own name.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'll_content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleNavigationAdapter.WebsiteNavigationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgView = null;
    target.ll_content = null;
  }
}
