/*
 * A TextView that start() disables while a CountDownTimer rewrites its text each second with the
 * seconds left, then restores its earlier text and re-enables it. The length defaults to 60
 * seconds, and setCountDownMillis changes it for later starts.
 */
package com.galralix.qianka.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button: start() disables it and counts down the seconds, then restores its text.
 */
public class CountDownTextView extends TextView {
    private long countDownMillis = 60 * 1000;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownMillis(long millis) {
        countDownMillis = millis;
    }

    public void start() {
        // Captured before the countdown so onFinish can put the original label back.
        final CharSequence text = getText();
        setEnabled(false);
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never reads 0 while time remains: 59001 ms left shows 60,
                // and 58999 ms shows 59.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
    }
}
