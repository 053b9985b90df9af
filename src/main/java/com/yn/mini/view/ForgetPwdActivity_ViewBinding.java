/*
 * Connects ForgetPwdActivity to its layout. Each view is looked up by id in the source view, cast
 * to its field type and stored on the target. The send-code view and the confirm button also get
 * click listeners that forward to onViewClicked. unbind reverses this by clearing the fields and
 * listeners and then deferring to the base binding; a second call throws.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdActivity target;

  private View view2131296483;

  private View view2131296479;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The one-argument form binds against the window's decor view, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.forget_phone_edit = Utils.findRequiredViewAsType(source, R.id.forget_phone_edit, "field 'forget_phone_edit'", EditText.class);
    target.forget_code_edit = Utils.findRequiredViewAsType(source, R.id.forget_code_edit, "field 'forget_code_edit'", EditText.class);
    // The view is fetched untyped first because the same reference is cast into the field and also
    // kept in view2131296483, so its listener can be detached in unbind.
    view = Utils.findRequiredView(source, R.id.forget_send_code, "field 'forget_send_code' and method 'onViewClicked'");
    target.forget_send_code = Utils.castView(view, R.id.forget_send_code, "field 'forget_send_code'", TextView.class);
    view2131296483 = view;
    // A debouncing listener, so taps arriving together produce a single onViewClicked call instead
    // of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forget_pwd_edit = Utils.findRequiredViewAsType(source, R.id.forget_pwd_edit, "field 'forget_pwd_edit'", EditText.class);
    target.forget_sure_edit = Utils.findRequiredViewAsType(source, R.id.forget_sure_edit, "field 'forget_sure_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_btn, "field 'forget_btn' and method 'onViewClicked'");
    target.forget_btn = Utils.castView(view, R.id.forget_btn, "field 'forget_btn'", TextView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here with an exception instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_phone_edit = null;
    target.forget_code_edit = null;
    target.forget_send_code = null;
    target.forget_pwd_edit = null;
    target.forget_sure_edit = null;
    target.forget_btn = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;

    super.unbind();
  }
}
