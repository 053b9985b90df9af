/*
 * Fills a ServiceLoadingAdapter.ViewHolder's four view fields and wires its five buttons to
 * startTask, pauseTask, resumeTask, cancelTask and restartTask. The holder's constructor calls
 * ButterKnife.bind, which builds this object, so the fields are set before that constructor
 * returns. Each button view is remembered here so unbind can later detach its listener. unbind
 * also nulls the holder's view fields, after which the holder must not read them.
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

/**
 * Binds the row views and button clicks of a ServiceLoadingAdapter row, and releases them in unbind.
 */
public class ServiceLoadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to refuse a second call.
   */
  private ServiceLoadingAdapter.ViewHolder target;

  private View startView;

  private View pauseView;

  private View resumeView;

  private View cancelView;

  private View restartView;

  @UiThread
  public ServiceLoadingAdapter$ViewHolder_ViewBinding(final ServiceLoadingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the row layout. A typed lookup also
    // throws if the view is not of the given class, and the message names the field.
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
    target.download_size = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'download_size'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.start, "method 'startTask'");
    startView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a fast double tap runs startTask only once.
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
    ServiceLoadingAdapter.ViewHolder target = this.target;
    // The target was copied to a local and the field is cleared next, so this check catches any
    // call made after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filename = null;
    target.download_size = null;
    target.percentage = null;
    target.progress_bar = null;

    // Detaching each listener removes the reference from the button to the holder.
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
