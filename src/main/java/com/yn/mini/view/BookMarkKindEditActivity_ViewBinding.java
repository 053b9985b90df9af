/*
 * Binds ll_main, the container the edit form is added to, after the base binding runs. On unbind
 * it clears that field before unbinding the base; unbinding twice throws.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class BookMarkKindEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookMarkKindEditActivity target;

  @UiThread
  public BookMarkKindEditActivity_ViewBinding(BookMarkKindEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMarkKindEditActivity_ViewBinding(BookMarkKindEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // A layout without ll_main fails here, before onCreate's addView is reached.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookMarkKindEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;

    super.unbind();
  }
}
