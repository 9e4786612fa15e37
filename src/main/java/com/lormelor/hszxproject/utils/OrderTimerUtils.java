/*
 * Counts down from millisInFuture and rewrites the label on each tick with the whole hours and
 * minutes left. At the end it tells the listener, if there is one. The caller starts it with
 * CountDownTimer's start().
 */
package com.lormelor.hszxproject.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the time left to pay an order, shown as "剩余:HH小时MM分钟"; OnOrderTimer hears when
 * it runs out.
 */
public class OrderTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final OnOrderTimer mListener;

    public OrderTimerUtils(TextView textView, long millisInFuture, long countDownInterval, OnOrderTimer listener) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Leftover seconds are dropped, so 5,430,000 ms gives 90 minutes, and the last 59 s show
        // "00小时00分钟".
        long minutes = millisUntilFinished / 60000;
        // Hours are not capped at 24: 1500 minutes shows "25小时00分钟".
        mTextView.setText(String.format("剩余:%02d小时%02d分钟", minutes / 60, minutes % 60));
    }

    @Override
    public void onFinish() {
        // The listener may be null, and then the end of the countdown is simply ignored.
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface OnOrderTimer {
        void onFinish();
    }
}
