/*
 * Connects each view field of SearchController to its view in a given layout. The constructor
 * looks up eleven ids and stores each view on the controller, and unbind clears those fields and
 * releases the controller; unbind may be called only once.
 */
package com.yn.mini.ninja.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class SearchController_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private SearchController target;

  @UiThread
  public SearchController_ViewBinding(SearchController target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving the field null.
    target.iv_choose_search_engine = Utils.findRequiredViewAsType(source, R.id.iv_choose_search_engine, "field 'iv_choose_search_engine'", ImageView.class);
    target.searchEngine = Utils.findRequiredViewAsType(source, R.id.searchEngine, "field 'searchEngine'", EditText.class);
    target.iv_delete_input = Utils.findRequiredViewAsType(source, R.id.iv_delete_input, "field 'iv_delete_input'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.rc_search_engine = Utils.findRequiredViewAsType(source, R.id.rc_search_engine, "field 'rc_search_engine'", RecyclerView.class);
    target.layout_hot_search = Utils.findRequiredViewAsType(source, R.id.layout_hot_search, "field 'layout_hot_search'", ViewGroup.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_content_main = Utils.findRequiredViewAsType(source, R.id.ll_content_main, "field 'll_content_main'", LinearLayout.class);
    target.rv_think_about = Utils.findRequiredViewAsType(source, R.id.rv_think_about, "field 'rv_think_about'", RecyclerView.class);
    // These two fields are plain Views, so no cast is checked.
    target.ll_search_engine_options = Utils.findRequiredView(source, R.id.ll_search_engine_options, "field 'll_search_engine_options'");
    target.history_title = Utils.findRequiredView(source, R.id.history_title, "field 'history_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchController target = this.target;
    // A second unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the controller's references to the views.
    target.iv_choose_search_engine = null;
    target.searchEngine = null;
    target.iv_delete_input = null;
    target.cancel = null;
    target.rc_search_engine = null;
    target.layout_hot_search = null;
    target.rv_history = null;
    target.ll_content_main = null;
    target.rv_think_about = null;
    target.ll_search_engine_options = null;
    target.history_title = null;
  }
}
