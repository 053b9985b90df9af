/*
 * Connects MeCenterActivity to its layout. The constructor finds each required view in the source
 * view, casts it, and stores it in the activity's field. For the four clickable views it also
 * installs a listener that forwards clicks to onViewClicked. Those four views are kept so unbind
 * can detach their listeners, after it nulls every activity field and before it hands over to the
 * base class. The one-argument constructor uses the window's decor view as the source.
 */
package com.yn.mini.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MeCenterActivity target;

  /**
   * Holds the to_login view so unbind can clear its listener; the next three fields do the same
   * for point_right_tv, more_shop_layout and user_icon.
   */
  private View view2131297028;

  private View view2131296924;

  private View view2131296704;

  private View view2131296752;

  @UiThread
  public MeCenterActivity_ViewBinding(MeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCenterActivity_ViewBinding(final MeCenterActivity target, View source) {
    // Base class bindings are made before this class's own.
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message, so the
    // layout must contain every bound id.
    target.exLayout = Utils.findRequiredViewAsType(source, R.id.hot_exchange_layout, "field 'exLayout'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.sigin_layout = Utils.findRequiredViewAsType(source, R.id.sigin_layout, "field 'sigin_layout'", RelativeLayout.class);
    View view;
    // A clickable view is found once, cast into its field, and reused for the listener. Its
    // description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.to_login, "field 'to_login' and method 'onViewClicked'");
    target.to_login = Utils.castView(view, R.id.to_login, "field 'to_login'", TextView.class);
    view2131297028 = view;
    // The debouncing listener forwards the click to onViewClicked, which tells the four views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.point_tv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'point_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.point_right_tv, "field 'point_right_tv' and method 'onViewClicked'");
    target.point_right_tv = Utils.castView(view, R.id.point_right_tv, "field 'point_right_tv'", TextView.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_task_layout = Utils.findRequiredViewAsType(source, R.id.new_task_layout, "field 'new_task_layout'", LinearLayout.class);
    target.every_task_layout = Utils.findRequiredViewAsType(source, R.id.every_task_layout, "field 'every_task_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_shop_layout, "field 'more_shop_layout' and method 'onViewClicked'");
    target.more_shop_layout = Utils.castView(view, R.id.more_shop_layout, "field 'more_shop_layout'", LinearLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dividers_view is a plain View, so no cast is needed.
    target.dividers_view = Utils.findRequiredView(source, R.id.dividers_view, "field 'dividers_view'");
    target.continue_tv = Utils.findRequiredViewAsType(source, R.id.continue_tv, "field 'continue_tv'", TextView.class);
    target.point_count = Utils.findRequiredViewAsType(source, R.id.point_count, "field 'point_count'", TextView.class);
    target.after_tv = Utils.findRequiredViewAsType(source, R.id.after_tv, "field 'after_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'user_icon' and method 'onViewClicked'");
    target.user_icon = Utils.castView(view, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.task_list_layout = Utils.findRequiredViewAsType(source, R.id.task_list_layout, "field 'task_list_layout'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefresh'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeCenterActivity target = this.target;
    // A second unbind fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exLayout = null;
    target.top_layout = null;
    target.sigin_layout = null;
    target.to_login = null;
    target.point_tv = null;
    target.point_right_tv = null;
    target.new_task_layout = null;
    target.every_task_layout = null;
    target.more_shop_layout = null;
    target.dividers_view = null;
    target.continue_tv = null;
    target.point_count = null;
    target.after_tv = null;
    target.user_icon = null;
    target.task_list_layout = null;
    target.mSwipeRefresh = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;

    // Base class bindings are cleared last.
    super.unbind();
  }
}
