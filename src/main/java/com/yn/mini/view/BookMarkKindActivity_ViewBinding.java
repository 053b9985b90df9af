/*
 * Binds the activity's tip image, list and bottom bar from a source view, after the base binding
 * has set up the inherited views. On unbind it clears these three fields before unbinding the
 * base.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class BookMarkKindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookMarkKindActivity target;

  @UiThread
  public BookMarkKindActivity_ViewBinding(BookMarkKindActivity target) {
    // The one-argument form binds against the window's decor view, which is the form
    // ButterKnife.bind(this) uses for an activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMarkKindActivity_ViewBinding(BookMarkKindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'll_bottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BookMarkKindActivity target = this.target;
    // Unbinding twice throws; target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tip = null;
    target.rv_list = null;
    target.ll_bottom = null;

    super.unbind();
  }
}
