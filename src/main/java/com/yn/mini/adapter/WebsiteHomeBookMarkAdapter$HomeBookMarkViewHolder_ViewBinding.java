/*
 * Looks up the title text, the icon text and the content container of a HomeBookMarkViewHolder in
 * its item view and sets them on the holder. unbind nulls those three fields and throws if it is
 * called a second time.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.yn.mini.R;

public class WebsiteHomeBookMarkAdapter$HomeBookMarkViewHolder_ViewBinding implements Unbinder {
  private WebsiteHomeBookMarkAdapter.HomeBookMarkViewHolder target;

  @UiThread
  public WebsiteHomeBookMarkAdapter$HomeBookMarkViewHolder_ViewBinding(WebsiteHomeBookMarkAdapter.HomeBookMarkViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TintTextView.class);
    // The field ll_content is filled from the view with id rl_content. It is typed only as
    // ViewGroup, so any container in the layout fits.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'll_content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebsiteHomeBookMarkAdapter.HomeBookMarkViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_icon = null;
    target.ll_content = null;
  }
}
