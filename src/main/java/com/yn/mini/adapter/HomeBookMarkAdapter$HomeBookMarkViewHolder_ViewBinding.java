/*
 * Connects a HomeBookMarkViewHolder to its row's title, icon text, delete image and content
 * container, and detaches them again. The constructor resolves each field by id from the source
 * view. Unbind nulls all four fields and throws if the binding was already cleared.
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

public class HomeBookMarkAdapter$HomeBookMarkViewHolder_ViewBinding implements Unbinder {
  private HomeBookMarkAdapter.HomeBookMarkViewHolder target;

  @UiThread
  public HomeBookMarkAdapter$HomeBookMarkViewHolder_ViewBinding(
      HomeBookMarkAdapter.HomeBookMarkViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field named
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.iv_tag_delete = Utils.findRequiredViewAsType(source, R.id.iv_tag_delete, "field 'iv_tag_delete'", ImageView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookMarkAdapter.HomeBookMarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_icon = null;
    target.iv_tag_delete = null;
    target.rl_content = null;
  }
}
