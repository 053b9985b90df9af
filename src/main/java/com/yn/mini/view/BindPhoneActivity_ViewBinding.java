/*
 * Binds BindPhoneActivity's views for ButterKnife from a root view. The phone, code and two
 * password EditTexts are only looked up and cast. The send-code text, the bind button and the back
 * item are assigned to fields and also given debounced click listeners. All three listeners
 * forward to the single onViewClicked(View), which tells them apart by id. unbind nulls every
 * field, detaches the three listeners and then calls the parent's unbind. It throws if the
 * bindings were already cleared.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BindPhoneActivity target;
    /**
     * Each of these holds one clickable view so unbind can remove its listener. view2131296348 is
     * the send-code text, view2131296344 the bind button and view2131296343 the back item.
     */
    private View view2131296343;
    private View view2131296344;
    private View view2131296348;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The decor view is used as the root, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        super(target, source);
        this.target = target;
        target.bing_phone_edit = Utils.findRequiredViewAsType(source, R.id.bing_phone_edit, "field 'bing_phone_edit'", EditText.class);
        target.bing_code_edit = Utils.findRequiredViewAsType(source, R.id.bing_code_edit, "field 'bing_code_edit'", EditText.class);
        View view;
        // One lookup serves both the field and the listener: findRequiredView finds the view and
        // castView checks its type. The description names both uses, so an error on a missing id
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.bing_send_code, "field 'bing_send_code' and method 'onViewClicked'");
        target.bing_send_code = Utils.castView(view, R.id.bing_send_code, "field 'bing_send_code'", TextView.class);
        view2131296348 = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap on
        // send-code is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and its id selects the branch in onViewClicked.
                target.onViewClicked(p0);
            }
        });
        target.bing_pwd_edit = Utils.findRequiredViewAsType(source, R.id.bing_pwd_edit, "field 'bing_pwd_edit'", EditText.class);
        target.bing_sure_edit = Utils.findRequiredViewAsType(source, R.id.bing_sure_edit, "field 'bing_sure_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bing_btn, "field 'bing_btn' and method 'onViewClicked'");
        target.bing_btn = Utils.castView(view, R.id.bing_btn, "field 'bing_btn'", TextView.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bing_back_item, "field 'bing_back_item' and method 'onViewClicked'");
        target.bing_back_item = Utils.castView(view, R.id.bing_back_item, "field 'bing_back_item'", LinearLayout.class);
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // target is cleared by the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bing_phone_edit = null;
        target.bing_code_edit = null;
        target.bing_send_code = null;
        target.bing_pwd_edit = null;
        target.bing_sure_edit = null;
        target.bing_btn = null;
        target.bing_back_item = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        // The parent's bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
