/*
 * Connects the view fields of a KindViewHolder to the views in its item layout and later clears
 * them. The constructor looks up each required view by id in the source view and casts it to the
 * field's type. unbind drops the holder reference and sets every bound field back to null.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BookMarkCollectionAdapter$KindViewHolder_ViewBinding implements Unbinder {
  private BookMarkCollectionAdapter.KindViewHolder target;

  @UiThread
  public BookMarkCollectionAdapter$KindViewHolder_ViewBinding(
      BookMarkCollectionAdapter.KindViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is absent from the
    // source or the view has a different type.
    target.fl_item = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'fl_item'", FrameLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rb_choice = Utils.findRequiredViewAsType(source, R.id.rb_choice, "field 'rb_choice'", RadioButton.class);
    target.iv_book_mark_kind = Utils.findRequiredViewAsType(source, R.id.iv_book_mark_kind, "field 'iv_book_mark_kind'", ImageView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.bookMarkTitle = Utils.findRequiredViewAsType(source, R.id.bookMarkTitle, "field 'bookMarkTitle'", TextView.class);
    target.iv_pull_out_right = Utils.findRequiredViewAsType(source, R.id.iv_pull_out_right, "field 'iv_pull_out_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkCollectionAdapter.KindViewHolder target = this.target;
    // A second unbind call throws, because the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_item = null;
    target.rl_content = null;
    target.rb_choice = null;
    target.iv_book_mark_kind = null;
    target.tv_icon = null;
    target.bookMarkTitle = null;
    target.iv_pull_out_right = null;
  }
}
