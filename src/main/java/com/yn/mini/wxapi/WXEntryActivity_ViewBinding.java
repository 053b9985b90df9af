/*
 * Finds the user icon and loading image in a view tree, stores them in the activity's fields after
 * the base binding runs, and nulls them on unbind.
 */
package com.yn.mini.wxapi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class WXEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WXEntryActivity target;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if either id is absent or its view is of another type.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'mUserIcon'", CircleImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // Nulling target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mLoading = null;

    super.unbind();
  }
}
