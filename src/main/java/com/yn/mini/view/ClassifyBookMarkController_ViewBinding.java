/*
 * Connects ClassifyBookMarkController's view fields to the views of a given layout and releases
 * them again. The constructor looks up the flow layout, the two buttons, the input and the edit
 * bar by id and type, and unbind nulls the same five fields.
 */
package com.yn.mini.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ClassifyBookMarkController_ViewBinding implements Unbinder {
  private ClassifyBookMarkController target;

  @UiThread
  public ClassifyBookMarkController_ViewBinding(ClassifyBookMarkController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must contain all five views.
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_make_true = Utils.findRequiredViewAsType(source, R.id.tv_make_true, "field 'tv_make_true'", TextView.class);
    target.ll_edit_bar = Utils.findRequiredViewAsType(source, R.id.ll_edit_bar, "field 'll_edit_bar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyBookMarkController target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_flowlayout = null;
    target.tv_cancel = null;
    target.et_input = null;
    target.tv_make_true = null;
    target.ll_edit_bar = null;
  }
}
