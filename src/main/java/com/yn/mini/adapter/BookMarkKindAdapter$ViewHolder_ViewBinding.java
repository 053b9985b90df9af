/*
 * Gives a bookmark-kind tag holder its text view and tag image. The constructor finds both by id
 * in the tag view and stores them, and unbind sets them back to null.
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

public class BookMarkKindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookMarkKindAdapter.ViewHolder target;

  @UiThread
  public BookMarkKindAdapter$ViewHolder_ViewBinding(BookMarkKindAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws when the id is absent or the view is of another type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkKindAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.iv_tag = null;
  }
}
