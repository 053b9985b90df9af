/*
 * Connects a LoadingAdapter.ViewHolder to the views of one row. The constructor looks up four
 * display views by id and stores them in the holder's fields. It then looks up five buttons and
 * attaches debounced click listeners that call the holder's matching task method. The button views
 * are kept in fields of this class so unbind can detach those listeners later; unbind clears the
 * holder's fields and each listener, and works only once per binding.
 */
package com.yn.mini.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yn.mini.R;

public class LoadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LoadingAdapter.ViewHolder target;

  private View startView;

  private View pauseView;

  private View resumeView;

  private View cancelView;

  private View restartView;

  @UiThread
  public LoadingAdapter$ViewHolder_ViewBinding(final LoadingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
    target.download_size = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'download_size'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.start, "method 'startTask'");
    startView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap calls startTask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "method 'pauseTask'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.resume, "method 'resumeTask'");
    resumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resumeTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelTask'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.restart, "method 'restartTask'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingAdapter.ViewHolder target = this.target;
    // The target is read into a local and the field cleared before anything else, so any later
    // call stops here even though the holder is still cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filename = null;
    target.download_size = null;
    target.percentage = null;
    target.progress_bar = null;

    // Removing each listener drops the anonymous listener's reference to the holder, so a row view
    // that outlives this binding no longer calls into it.
    startView.setOnClickListener(null);
    startView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    resumeView.setOnClickListener(null);
    resumeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    restartView.setOnClickListener(null);
    restartView = null;
  }
}
