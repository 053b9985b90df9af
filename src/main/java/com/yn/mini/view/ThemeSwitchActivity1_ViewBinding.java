/*
 * Binds the views of ThemeSwitchActivity1's layout into the activity's fields and routes taps on
 * the cancel text to its cancel method, on top of the base class binding. The constructor looks up
 * each view by ID within the source view and fails at once if one is missing or of the wrong type.
 * It also keeps the cancel view so that its listener can be removed later. unbind reverses all of
 * this once: it clears every field, detaches the listener and then lets the base class release its
 * own bindings.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class ThemeSwitchActivity1_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared, so a second unbind call
   * throws.
   */
  private ThemeSwitchActivity1 target;

  /**
   * Kept apart from target.tv_cancel because unbind nulls that field before it needs this
   * reference to remove the click listener.
   */
  private View tvCancelView;

  @UiThread
  public ThemeSwitchActivity1_ViewBinding(ThemeSwitchActivity1 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeSwitchActivity1_ViewBinding(final ThemeSwitchActivity1 target, View source) {
    // The base class binds its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_big_bg = Utils.findRequiredViewAsType(source, R.id.iv_big_bg, "field 'iv_big_bg'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", ViewGroup.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.view_hold_place1 = Utils.findRequiredView(source, R.id.view_hold_place1, "field 'view_hold_place1'");
    target.tv_vague_title = Utils.findRequiredViewAsType(source, R.id.tv_vague_title, "field 'tv_vague_title'", TextView.class);
    target.tv_vague = Utils.findRequiredViewAsType(source, R.id.tv_vague, "field 'tv_vague'", TextView.class);
    target.view_hold_place2 = Utils.findRequiredView(source, R.id.view_hold_place2, "field 'view_hold_place2'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener collapses taps in quick succession into a single cancel call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_use_this_theme = Utils.findRequiredViewAsType(source, R.id.tv_use_this_theme, "field 'tv_use_this_theme'", TextView.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.rv_theme_options = Utils.findRequiredViewAsType(source, R.id.rv_theme_options, "field 'rv_theme_options'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThemeSwitchActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.iv_big_bg = null;
    target.fl_content = null;
    target.iv_bg = null;
    target.iv_content = null;
    target.view_hold_place1 = null;
    target.tv_vague_title = null;
    target.tv_vague = null;
    target.view_hold_place2 = null;
    target.seekBar = null;
    target.tv_cancel = null;
    target.tv_title = null;
    target.tv_use_this_theme = null;
    target.tv_mode = null;
    target.rv_theme_options = null;

    // Removing the listener drops the anonymous class's reference to the activity, so this view no
    // longer keeps the activity reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // Called last, so this class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
