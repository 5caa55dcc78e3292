package com.norletia.partner.widget;

import android.content.Context;
import android.os.CountDownTimer;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.u4.CountDownFinishEvent;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows the remaining time as mm:ss while attached, and restarts from the full countDownTime on
 * every attach.
 */
public class CountDownTextView  extends AppCompatTextView {
    public TextCountDownTimer timer;
    public long countDownTime; //倒计时时间

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A value of zero or less means no timer is started.
        if (countDownTime <= 0) {
            return;
        }
        // The old timer is cancelled first so two timers never write to the same text.
        if (timer != null) {
            timer.cancel();
        }
        timer = new TextCountDownTimer(this, countDownTime);
        timer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Takes effect only on the next attach.
     */
    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public static class TextCountDownTimer extends CountDownTimer {
        /**
         * SoftReference so the running timer does not by itself keep the view alive; ticks after
         * the view is cleared are skipped.
         */
        public SoftReference<CountDownTextView> viewRef;
        public SimpleDateFormat timeFormat;

        public TextCountDownTimer(CountDownTextView view, long millisInFuture) {
            super(millisInFuture, 1000);
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CountDownTextView textView = viewRef.get();
            if (textView != null) {
                if (timeFormat == null) {
                    // Created on the first tick and reused after that.
                    timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    // The remaining time is a duration, not a clock time: no zone offset applies.
                    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                textView.setText(timeFormat.format(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // The finish event is posted whether or not the view still exists.
            EventBus.getDefault().post(new CountDownFinishEvent());
        }
    }
}
