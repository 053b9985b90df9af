/*
 * Connects a HomeBookMarkViewController to views found under a given root view. The constructor
 * looks up iv_back, iv_tag_blank, gv_content and rv_book_mark by id and stores them in the
 * controller's fields, and it wires iv_back and tv_complete to the controller's back() and
 * complete(). unbind() undoes all of this once, nulling those fields and removing both listeners.
 */
package com.yn.mini.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class HomeBookMarkViewController_ViewBinding implements Unbinder {
  private HomeBookMarkViewController target;

  private View ivBackView;

  private View tvCompleteView;

  @UiThread
  public HomeBookMarkViewController_ViewBinding(final HomeBookMarkViewController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // source has no such id, so a layout without iv_back fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous click has run, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.iv_tag_blank = Utils.findRequiredViewAsType(source, R.id.iv_tag_blank, "field 'iv_tag_blank'", ImageView.class);
    target.gv_content = Utils.findRequiredViewAsType(source, R.id.gv_content, "field 'gv_content'", GridView.class);
    target.rv_book_mark = Utils.findRequiredViewAsType(source, R.id.rv_book_mark, "field 'rv_book_mark'", RecyclerView.class);
    // The controller has no field for tv_complete, so the view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookMarkViewController target = this.target;
    // A second unbind() finds target null and throws, since the fields were already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_tag_blank = null;
    target.gv_content = null;
    target.rv_book_mark = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
