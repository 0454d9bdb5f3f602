/*
 * Runs a 60-second countdown on a TextView: a daemon Timer decrements seconds each second on its
 * own thread and posts a message to the Handler, which updates the text on the thread whose Looper
 * it was created with. The view stays disabled until seconds reaches zero, then gets its default
 * text back and is enabled again. Call startCountdown after any setCountdownTemplate; cancleTimer
 * stops ticking without restoring the view.
 */
package com.garnevio.baselibrary.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时(60秒)
 */
public class CountdownUtil {
    private int seconds; // 当前倒计时时间点
    Timer timer; // 计时器
    TimerTask timerTask; // 计时器任务
    static final int COUNTDOWN = 60; // 倒计时总时间
    String countdownTemplate = "%d"; // 倒计时时间格式化模板
    TextView textView; // 执行倒计时的文本输出控件
    String text; // 恢复时的默认显示文本


    // 提供界面的进度段点更新处理
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (seconds <= 0) {
                    textView.setText(text); // 恢复成默认
                    textView.setEnabled(true);
                    timer.cancel(); // 停止计时器
                } else {
                    // With template "重新发送(%d)" and 42 seconds left this shows "重新发送(42)s", since
                    // "s" is always appended after the template.
                    String countdown = String.format(countdownTemplate, seconds);
                    textView.setText(countdown + "s");
                }
            }
        }
    };


    public CountdownUtil(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    //销毁 倒计时
    public void cancleTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置倒计时时间显示模板，%d 将会显示倒计时数字，例如：重新发送(%d)
     *
     * @param csvFormat
     */
    public CountdownUtil setCountdownTemplate(String csvFormat) {
        this.countdownTemplate = csvFormat;
        return this;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        seconds = COUNTDOWN;
        textView.setText(seconds + "s");
        textView.setEnabled(false);

        // Cancelling the previous task and timer lets a restart begin again from 60 without two
        // timers decrementing seconds.
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer(true); //守护
        timerTask = new TimerTask() {
            @Override
            public void run() {
                seconds--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message); // 发送事件消息
            }
        };
        timer.schedule(timerTask, 1000, 1000); // 1秒后开始执行，每1秒执行一次
    }
}
