/*
 * Binds LoginActivity's views after the base class constructor has run with the same target and
 * source. The three edit fields, login_send_code and login_btn go into the activity's fields. Five
 * views get debounced click listeners that all pass the clicked view to onViewClicked, whose
 * switch on the view id picks the action. unbind() clears these fields and listeners and then
 * calls the base unbind.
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

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View viewSendCode;

  private View viewLogin;

  private View viewRegister;

  private View viewForget;

  private View viewWxLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.login_phone_edit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'login_phone_edit'", EditText.class);
    target.login_code_edit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'login_code_edit'", EditText.class);
    // One lookup serves both the field and the click listener. castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.login_send_code, "field 'login_send_code' and method 'onViewClicked'");
    target.login_send_code = Utils.castView(view, R.id.login_send_code, "field 'login_send_code'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_pwd_edit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'login_pwd_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onViewClicked'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_btn, forget_pwd_tv and wx_login have no activity field; their views are kept here
    // only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled before clearing, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phone_edit = null;
    target.login_code_edit = null;
    target.login_send_code = null;
    target.login_pwd_edit = null;
    target.login_btn = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;

    // The base class cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
