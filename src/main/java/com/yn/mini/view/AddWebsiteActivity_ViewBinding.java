/*
 * Binds AddWebsiteActivity's views for ButterKnife. The constructor looks up the title and URL
 * EditTexts in the given root view. It also attaches a debounced click listener to the clear
 * button that calls onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listener, and it may succeed only once per binding.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class AddWebsiteActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AddWebsiteActivity target;
    /**
     * Holds the clear button so that unbind can remove its listener.
     */
    private View view2131296389;

    @UiThread
    public AddWebsiteActivity_ViewBinding(AddWebsiteActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWebsiteActivity_ViewBinding(final AddWebsiteActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mWebsiteTitle = Utils.findRequiredViewAsType(source, R.id.websiteTitle, "field 'mWebsiteTitle'", EditText.class);
        target.mWebsiteUrl = Utils.findRequiredViewAsType(source, R.id.websiteUrl, "field 'mWebsiteUrl'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddWebsiteActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWebsiteTitle = null;
        target.mWebsiteUrl = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        super.unbind();
    }
}
