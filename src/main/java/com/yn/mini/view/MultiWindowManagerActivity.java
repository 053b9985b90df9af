/*
 * Full-screen activity that hosts the home multi-window controller inside one frame container and
 * shows it each time the screen resumes.
 */
package com.yn.mini.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.ninja.View.HomeMultiWindowController;

/**
 * 多窗口管理
 */

public class MultiWindowManagerActivity extends BaseActivity {

	@BindView(R.id.fl_content_container) FrameLayout fl_content_container;
	private HomeMultiWindowController mHomeMultiWindowController;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_multi_window_manager);
		ButterKnife.bind(this);
		// The controller gets this activity and the container to work in; it is obtained after
		// bind, so the container field is set.
		mHomeMultiWindowController =
			HomeMultiWindowController.getInstance(this, fl_content_container);
	}

	@Override protected void onResume() {
		super.onResume();
		// Runs on every resume, not only at creation, so show is called again whenever this screen
		// returns to the front.
		mHomeMultiWindowController.show();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	@Override protected int getStatusBarColor() {
		return R.color.black;
	}

	@Override public void changeTheme() {
		super.changeTheme();
		// With a custom background bitmap, the container's background is left as it is.
		if (MiniApp.getInstance().getBitmapBg() == null) {
			fl_content_container.setBackgroundColor(
				getResources().getColor(R.color.background_dark));
		}
	}
}
