/*
 * Binds the views of ThemeSwitchActivity's layout into its fields and wires two debounced click
 * handlers: the cancel text calls cancel and the use-this-theme text calls useThisTheme. The base
 * class binds its own views first. Each lookup is by ID within the source view and fails at once
 * if the view is absent or of another type. The two clickable views are also kept in this class,
 * and unbind uses them to detach their listeners after nulling the activity's fields. unbind may
 * run only once.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

public class ThemeSwitchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind. A null here means the binding has already been released.
   */
  private ThemeSwitchActivity target;

  private View tvCancelView;
  private View tvUseThisThemeView;

  @UiThread
  public ThemeSwitchActivity_ViewBinding(ThemeSwitchActivity target) {
    // Resolves IDs against the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeSwitchActivity_ViewBinding(final ThemeSwitchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vp_models = Utils.findRequiredViewAsType(source, R.id.vp_models, "field 'vp_models'", ViewPager.class);
    target.view_hold_place1 = Utils.findRequiredView(source, R.id.view_hold_place1, "field 'view_hold_place1'");
    target.tv_vague_title = Utils.findRequiredViewAsType(source, R.id.tv_vague_title, "field 'tv_vague_title'", TextView.class);
    target.tv_vague = Utils.findRequiredViewAsType(source, R.id.tv_vague, "field 'tv_vague'", TextView.class);
    target.view_hold_place2 = Utils.findRequiredView(source, R.id.view_hold_place2, "field 'view_hold_place2'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // The description names both the field and the method, so an error for a missing view reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Same pattern as the cancel view: one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_use_this_theme, "field 'tv_use_this_theme' and method 'useThisTheme'");
    target.tv_use_this_theme = Utils.castView(view, R.id.tv_use_this_theme, "field 'tv_use_this_theme'", TextView.class);
    tvUseThisThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useThisTheme();
      }
    });
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.rv_theme_options = Utils.findRequiredViewAsType(source, R.id.rv_theme_options, "field 'rv_theme_options'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThemeSwitchActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view references that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_models = null;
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

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    // Both listeners must be removed, since each anonymous listener captures the activity.
    tvUseThisThemeView.setOnClickListener(null);
    tvUseThisThemeView = null;

    super.unbind();
  }
}
