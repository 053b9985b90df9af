/*
 * Connects a WebsiteNavigationViewHolder to the views inside one list row and later detaches them.
 * The constructor fills the holder's title, imgView and rl_content fields by looking up ids in the
 * given source view, and unbind clears them again.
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

public class FirstNavigationAdapter$WebsiteNavigationViewHolder_ViewBinding implements Unbinder {
  private FirstNavigationAdapter.WebsiteNavigationViewHolder target;

  @UiThread
  public FirstNavigationAdapter$WebsiteNavigationViewHolder_ViewBinding(FirstNavigationAdapter.WebsiteNavigationViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is missing or the view
    // is not of the requested type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstNavigationAdapter.WebsiteNavigationViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgView = null;
    target.rl_content = null;
  }
}
