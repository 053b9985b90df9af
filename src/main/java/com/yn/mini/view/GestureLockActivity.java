/*
 * Sets or checks a gesture lock drawn on a GestureLock grid. When no gesture is stored, the screen
 * starts in setting mode: onBlockSelected collects block ids into gesturePassword, and once enough
 * matched gestures are counted the list is saved through AppPreference and the screen switches to
 * checking mode. In checking mode the stored ids are the correct gesture that the adapter hands to
 * the grid. After the adapter's mismatch limit is exceeded, input is disabled, and a Runnable that
 * reposts itself every second re-enables it after 30 seconds.
 */
package com.yn.mini.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sevenheaven.gesturelock.GestureLock;
import com.sevenheaven.gesturelock.GestureLockView;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.util.AppPreference;
import com.yn.mini.widget.MyStyleLockView;

import java.util.ArrayList;
import java.util.List;

public class GestureLockActivity extends BaseActivity {
    private List<Integer> gesturePassword = new ArrayList<>();
    /**
     * Counts accepted gestures in setting mode: it starts at 1, rises on each match and falls back
     * to 1 on a mismatch, so saving at 3 needs two matches in a row.
     */
    private int time = 1;
    private boolean isSetting = true;
    /**
     * The mismatch limit is handed to the grid through the adapter and also shown in the lockout
     * message.
     */
    private static int unmatchedBoundary = 3;
    private int delay = 0;
    private Handler mHandler = new Handler();
    private GestureLock.GestureLockAdapter mGestureLockAdapter;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run adds one second; the 30th run sees 30, re-enables touch and resets delay
            // for the next lockout, while earlier runs re-post themselves.
            delay += 1000;
            Log.e(GestureLockActivity.class.getSimpleName(), "已过去" + delay / 1000 + "s");
            if (delay / 1000 >= 30) {
                gestureView.setTouchable(true);
                delay = 0;
            } else {
                mHandler.postDelayed(this, 1000);
            }

        }
    };
    @BindView(R.id.gesture_lock)
    GestureLock gestureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        ButterKnife.bind(this);
        gesturePassword = new ArrayList<>();
        isSetting = AppPreference.getInstance(this).getGestureLock().length == 0;
        if (isSetting) {
            setToolbarTitle("设置手势");
            gestureView.setMode(GestureLock.MODE_EDIT);
        } else {
            setToolbarTitle("打开手势");
            // A non-empty stored array means checking mode, so its ids are copied into
            // gesturePassword one by one.
            for (int i = 0; i < AppPreference.getInstance(this).getGestureLock().length; i++) {
                gesturePassword.add(AppPreference.getInstance(this).getGestureLock()[i]);
            }
            gestureView.setMode(GestureLock.MODE_NORMAL);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The adapter is rebuilt on every onStart; getCorrectGestures copies gesturePassword into
        // a fresh array on each call, so it reflects the list as it stands at that moment.
        mGestureLockAdapter = new GestureLock.GestureLockAdapter() {
            @Override
            public int[] getCorrectGestures() {
                int[] gestures = new int[gesturePassword.size()];
                for (int i = 0; i < gesturePassword.size(); i++) {
                    gestures[i] = gesturePassword.get(i);
                }
                return gestures;
            }

            @Override
            public int getUnmatchedBoundary() {
                return unmatchedBoundary;
            }

            @Override
            public GestureLockView getGestureLockViewInstance(Context context, int position) {
                return new MyStyleLockView(context);
            }

            @Override
            public int getDepth() {
                return 3;
            }

            @Override
            public int getBlockGapSize() {
                return 100;
            }


        };

        gestureView.setAdapter(mGestureLockAdapter);
        gestureView.setOnGestureEventListener(new GestureLock.OnGestureEventListener() {
            @Override
            public void onGestureEvent(boolean matched) {
                Log.e(GestureLockActivity.class.getSimpleName(), "Match:" + matched);
                if (isSetting) {
                    if (!matched) {
                        time = 1;
                        gestureView.notifyDataChanged();
                    } else time += 1;

                    // The saved list holds the ids of the gesture that brought time to 3, because
                    // the list is cleared after every gesture in setting mode.
                    if (time == 3) {
                        AppPreference.getInstance(GestureLockActivity.this).setGestureLock(gesturePassword);
                        Toast.makeText(GestureLockActivity.this, "设置密码锁成功", Toast.LENGTH_SHORT).show();
                        isSetting = false;
                        gestureView.setMode(GestureLock.MODE_NORMAL);
                        gestureView.notifyDataChanged();
                    }
                    gesturePassword.clear();
                }
                gestureView.clear();
            }

            @Override
            public void onUnmatchedExceedBoundary() {
                if (!isSetting) {
                    gestureView.setTouchable(false);
                    // The first tick runs one second later, and touch stays off until the
                    // Runnable's count reaches 30.
                    mHandler.postDelayed(mRunnable, 1000);
                    Toast.makeText(GestureLockActivity.this, "输入" + unmatchedBoundary + "次错误!30秒后才能输入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBlockSelected(int cId) {
                // Ids are collected only while setting; in checking mode nothing is added to the
                // list.
                if (isSetting) gesturePassword.add(cId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending post, including a lockout countdown that is still
        // running.
        mHandler.removeCallbacksAndMessages(null);
    }


}
