/*
 * Countdown that drives a verification-code button: disabled and showing the seconds left while
 * ticking, re-enabled with a retry label on finish. The caller still has to call start().
 */
package com.yn.mini.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数且不可点，结束后恢复可点
 */
public class CountDownCode extends CountDownTimer {
    private TextView mTextView;

    public CountDownCode(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mTextView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59999 ms remaining shows 59.
        mTextView.setText(String.format("%ds后重新获取", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText("重新获取");
    }
}
