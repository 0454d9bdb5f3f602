/*
 * Runs a 60-second countdown on a TextView. Starting it disables the view, and a daemon Timer
 * decrements the remaining seconds once per second. A Handler posts each value back to the view,
 * and at zero it restores the saved hint text and re-enables the view.
 */
package com.elvatra.mvpframework.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时帮助类
 *
 */
public class CountdownUtil {

    static final int COUNTDOWN = 60;
    TextView textView;
    String countdownTemplate = "%d";
    String text;
    Timer timer;
    TimerTask timerTask;

    private int s;

    public CountdownUtil(TextView textView) {
        this.textView = textView;
        // Requires the view to already have a hint, since it is converted to a string here.
        text = textView.getHint().toString();
    }

    public CountdownUtil(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    /**
     * Created with the constructing thread's Looper, so that thread must have one (normally the
     * main thread).
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (s <= 0) {
                    textView.setText("");
                    textView.setHint(text);
                    textView.setEnabled(true);
                    timer.cancel();
                } else {
                    // countdownTemplate receives the remaining seconds, e.g. "%ds" shows 59s after
                    // the first tick, unlike the plain 60 set when starting.
                    textView.setText(String.format(countdownTemplate, s));
                }
            }
        }
    };

    public CountdownUtil setCountdownTemplate(String countdownTemplate) {
        this.countdownTemplate = countdownTemplate;
        return this;
    }

    public void startCountdown() {
        s = COUNTDOWN;
        textView.setText(s + "");
        textView.setEnabled(false);
        // Cancelling any earlier timer makes a restart begin again from 60 instead of running two
        // countdowns at once.
        if (timerTask != null) timerTask.cancel();
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                s--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // 延时1秒后首次执行，之后每隔1秒执行一次
        timer.schedule(timerTask, 1000, 1000);
    }

}
