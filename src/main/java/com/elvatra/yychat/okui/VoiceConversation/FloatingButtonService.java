/*
 * Shows a small draggable overlay window with a running timer. onCreate prepares the window
 * parameters. onStartCommand adds the inflated layout and starts a once-per-second runnable that
 * advances recLen and renders it through getTime. The touch listener moves the window, or on a
 * short tap reopens VoiceConversationActivity with the stored contact, type and elapsed seconds.
 * onDestroy removes the window and stops the timer, and the static isStarted flag is true between
 * onCreate and onDestroy.
 */
package com.elvatra.yychat.okui.VoiceConversation;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;

public class FloatingButtonService extends Service{
    private View view;
    private LinearLayout lineVoice;
    private TextView tvTime;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Static, so it can be read without a reference to the running service.
     */
    public static boolean isStarted = false;
    private Button button;
    /**
     * Elapsed seconds, seeded from the "time" extra and sent back as "time" when the window is
     * tapped.
     */
    private int recLen = 0;
    private int type;
    private boolean isclick = false;
    private ContactEntity contactEntity;
    Handler handler = new Handler();
    /**
     * Adds one second, redraws the label and reposts itself after 1000 ms; the loop ends once
     * onDestroy removes its callbacks and sets handler to null.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen = recLen + 1;
            tvTime.setText("" + getTime(recLen));
            if (handler != null)
                handler.postDelayed(this, 1000);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O onward, ordinary apps must use TYPE_APPLICATION_OVERLAY for overlay
        // windows; older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // With top-left gravity, x and y are offsets from the screen's top-left corner, which the
        // drag code adjusts directly; the window starts at 100,100 and is 60dp square.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Touches outside the window go to whatever lies beneath it, and the overlay never takes
        // key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = XScreenUtils.dip2px(FloatingButtonService.this, 60);
        layoutParams.height = XScreenUtils.dip2px(FloatingButtonService.this,60);
        layoutParams.x = 100;
        layoutParams.y = 100;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The window and its first tick start before the extras are read. On a fresh start with a
        // time extra of 30, the label first shows 00:01 and then 00:31 one second later.
        showFloatingWindow();
        if (intent != null) {
            recLen = intent.getIntExtra("time", 0);
            type = intent.getIntExtra("type", 0);
            contactEntity = (ContactEntity) intent.getSerializableExtra("data");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("NewApi")
    private void showFloatingWindow() {
        // Without overlay permission nothing is added and the timer never starts; this check needs
        // API 23, which is why NewApi lint is suppressed.
        if (Settings.canDrawOverlays(this)) {
            button = new Button(getApplicationContext());
            button.setText("Floating Window");
            button.setBackgroundColor(Color.BLUE);
            view = LayoutInflater.from(this).inflate(R.layout.voice_img_item, null);
            lineVoice = view.findViewById(R.id.line_voice);
            tvTime = view.findViewById(R.id.tv_time);
            view.setOnTouchListener(new FloatingOnTouchListener());
            windowManager.addView(view, layoutParams);
            // Calling run directly draws the first tick at once and schedules the following ones.
            runnable.run();
        }
    }

    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;
        private long startTime;
        private long endTime;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isclick = false;
                    startTime = System.currentTimeMillis();
                    x = (int) event.getRawX();//getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // The deltas are measured from the previous event, not from the down point,
                    // because x and y are updated on every move; moving from 300,500 to 310,490
                    // shifts the window by +10 and -10.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    endTime = System.currentTimeMillis();
                    // A press lasting at most 100 ms counts as a tap; longer presses, including
                    // drags, only end the gesture.
                    if ((endTime - startTime) <= 100.0) {
                        isclick = true;
                        Intent intent = new Intent(getApplicationContext(), VoiceConversationActivity.class);
                        intent.putExtra("contactEntity", contactEntity);
                        intent.putExtra("type", type);
                        intent.putExtra("time", recLen);
                        intent.putExtra("serviceType", 1);
                        // Starting an activity from a service context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    } else {
                        isclick = false;
                    }
                    break;
            }
            // Returning false leaves the event unconsumed by this listener.
            return false;
        }
    }

    /**
     * 计时时间转换
     */
    public static String getTime(int recLen) {
        // Below one hour the result is mm:ss, and from 3600 up it is hh:mm:ss, with each part
        // zero-padded to two digits; 9 gives 00:09, 75 gives 01:15 and 3725 gives 01:02:05.
        if (recLen < 10) {
            return "00:0" + recLen;
        }
        if (recLen < 60) {
            return "00:" + recLen;
        }
        if (recLen < 3600) {
            int minute = recLen / 60;
            int sec = recLen - 60 * minute;
            if (minute < 10) {
                if (sec < 10) {
                    return "0" + minute + ":0" + sec;
                } else {
                    return "0" + minute + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    return minute + ":0" + sec;
                } else {
                    return minute + ":" + sec;
                }
            }

        }

        // Hours are not capped, so 360000 seconds gives 100:00:00.
        int hour = recLen / 3600;
        int mintue = (recLen - 3600 * hour) / 60;
        int sec = recLen - 3600 * hour - mintue * 60;
        if (hour < 10) {
            if (mintue < 10) {
                if (sec < 10) {
                    return "0" + hour + ":0" + mintue + ":0" + sec;
                } else {
                    return "0" + hour + ":0" + mintue + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    return "0" + hour + ":" + mintue + ":0" + sec;
                } else {
                    return "0" + hour + ":" + mintue + ":" + sec;
                }
            }

        } else {
            if (mintue < 10) {
                if (sec < 10) {
                    return hour + ":0" + mintue + ":0" + sec;
                } else {
                    return hour + ":0" + mintue + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    return hour + ":" + mintue + ":0" + sec;
                } else {
                    return hour + ":" + mintue + ":" + sec;
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        if (view != null) {
            // The view stays null when overlay permission was missing, so it is removed only if
            // showFloatingWindow added it.
            windowManager.removeView(view);
        }
        super.onDestroy();
        if (handler != null) {
            // Removing the pending callbacks and nulling handler together stop the ticking loop,
            // since the runnable reposts only while handler is non-null.
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }
}
