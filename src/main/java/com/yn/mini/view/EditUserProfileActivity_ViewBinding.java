/*
 * Binds EditUserProfileActivity's avatar, nickname and phone fields to views found under a root
 * view. Clicks on the save, avatar and logout views all go to the one onViewClicked method, which
 * tells them apart by view id. unbind clears the fields and listeners in turn, may run only once,
 * and releases the base binding last.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditUserProfileActivity target;

  private View viewSave;

  private View viewIconLayout;

  private View viewLogout;

  @UiThread
  public EditUserProfileActivity_ViewBinding(EditUserProfileActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserProfileActivity_ViewBinding(final EditUserProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.edit_user_icon = Utils.findRequiredViewAsType(source, R.id.edit_user_icon, "field 'edit_user_icon'", CircleImageView.class);
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", TextView.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.toolbar_save, "method 'onViewClicked'");
    viewSave = view;
    // The clicked view is passed on, because onViewClicked switches on its id to decide between
    // save, avatar and logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_icon_layout, "method 'onViewClicked'");
    viewIconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_user_icon = null;
    target.edit_nickname = null;
    target.edit_phone = null;

    // Removing each listener drops that listener's reference to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewIconLayout.setOnClickListener(null);
    viewIconLayout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
