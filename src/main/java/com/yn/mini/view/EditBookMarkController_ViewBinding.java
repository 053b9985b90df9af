/*
 * Binds EditBookMarkController's title and URL fields and their two rows by id and type from a
 * given view, and nulls them again on unbind. Each lookup throws if the view is missing or has
 * another type.
 */
package com.yn.mini.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class EditBookMarkController_ViewBinding implements Unbinder {
  private EditBookMarkController target;

  @UiThread
  public EditBookMarkController_ViewBinding(EditBookMarkController target, View source) {
    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_net = Utils.findRequiredViewAsType(source, R.id.et_net, "field 'et_net'", EditText.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", ViewGroup.class);
    target.ll_net = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'll_net'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookMarkController target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_net = null;
    target.ll_title = null;
    target.ll_net = null;
  }
}
