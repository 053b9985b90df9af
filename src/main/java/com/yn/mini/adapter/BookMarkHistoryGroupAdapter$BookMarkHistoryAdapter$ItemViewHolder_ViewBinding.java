/*
 * Connects a row holder of the inner history list to its views. The constructor looks up the
 * title-initial badge, the title text and the follow icon inside the row view and stores them in
 * the holder's fields. unbind clears those fields again, and it may run only once.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BookMarkHistoryGroupAdapter$BookMarkHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BookMarkHistoryGroupAdapter.BookMarkHistoryAdapter.ItemViewHolder target;

  @UiThread
  public BookMarkHistoryGroupAdapter$BookMarkHistoryAdapter$ItemViewHolder_ViewBinding(
      BookMarkHistoryGroupAdapter.BookMarkHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view is of another type. The
    // quoted field name goes into that error message.
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.mWebsiteTitle = Utils.findRequiredViewAsType(source, R.id.websiteTitle, "field 'mWebsiteTitle'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkHistoryGroupAdapter.BookMarkHistoryAdapter.ItemViewHolder target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_icon = null;
    target.mWebsiteTitle = null;
    target.mFollow = null;
  }
}
