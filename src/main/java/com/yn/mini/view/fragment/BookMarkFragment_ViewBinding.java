/*
 * Connects BookMarkFragment's four @BindView fields to views found under the given root, and sends
 * clicks on iv_syn to synchronizeCollectionData through a debouncing listener. unbind undoes this:
 * it clears the fields and the click listener, and it may run only once.
 */
package com.yn.mini.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class BookMarkFragment_ViewBinding implements Unbinder {
  private BookMarkFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivSynView;

  @UiThread
  public BookMarkFragment_ViewBinding(final BookMarkFragment target, View source) {
    this.target = target;

    target.rl_syn_info = Utils.findRequiredViewAsType(source, R.id.rl_syn_info, "field 'rl_syn_info'", RelativeLayout.class);
    View view;
    // The description string only appears in the exception thrown when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_syn, "field 'iv_syn' and method 'synchronizeCollectionData'");
    target.iv_syn = Utils.castView(view, R.id.iv_syn, "field 'iv_syn'", ImageView.class);
    ivSynView = view;
    // The debouncing listener drops extra clicks that come in right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.synchronizeCollectionData();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_syn_info = null;
    target.iv_syn = null;
    target.tv_name = null;
    target.tv_status = null;

    ivSynView.setOnClickListener(null);
    ivSynView = null;
  }
}
