/*
 * Ties a date group holder to its date label and its nested static list view. Both fields are
 * filled from the group row at construction and set back to null on unbind, which may run only
 * once.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.www.viewlibrary.MFSStaticListView;
import com.yn.mini.R;

public class BookMarkHistoryGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookMarkHistoryGroupAdapter.ViewHolder target;

  @UiThread
  public BookMarkHistoryGroupAdapter$ViewHolder_ViewBinding(BookMarkHistoryGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes these lookups throw rather than leave a field
    // null.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", MFSStaticListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkHistoryGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.lv_history = null;
  }
}
