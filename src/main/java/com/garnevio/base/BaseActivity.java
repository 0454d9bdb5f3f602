/*
 * Base activity that supplies shared behaviour to the activities extending it. onCreate reports
 * and swallows failures of the framework's onCreate, installs an optional toolbar as the action
 * bar with an up arrow, and styles the status and navigation bars. onResume tells LiveManager
 * which activity is in front and, outside a few entry screens, checks the clipboard for text
 * holding a € sign. One static timestamp throttles clicks across all activities. Subclasses tune
 * this through showBack and isDarkState.
 */
package com.garnevio.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mqtt.MqttObserverListener;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.ui.live.taskCenter.TaskMangae;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.ClipContentUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public abstract class BaseActivity<T extends XBasePresenter> extends XBaseActivity<T> implements View.OnClickListener, MqttObserverListener {
    protected Toolbar toolbar;
    private TextView mToolbarTitle;
    /**
     * Read only in onCreate, so a subclass must set it before then, for example in a field
     * initializer, to hide the up arrow.
     */
    protected boolean showBack = true;
    public String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failure here is reported to the crash reporter and swallowed, so the setup below still
        // runs and may find no views.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            //上报bugly错误
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        TAG = this.getClass().getSimpleName();
        TaskMangae.getInstance().init(getBaseContext());
        // When the current content view has no R.id.toolbar, no action bar is installed and
        // showBack has no effect.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (showBack)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setStatusIconDark(mContext, isDarkState());
        StatusBarUtil.transparencyBar(mContext);
        // Window.setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
        if (i == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflation errors are reported and swallowed, leaving the activity without this layout,
        // so later view lookups return null.
        try {
            super.setContentView(layoutResID);
        } catch (Exception e) {
            //上报bugly错误
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // isFastClick also records the time, so a subclass calling super.onClick uses up the
        // shared throttle window.
        if (!isFastClick()) {
            return;
        }
    }


    private static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Static, so a click in one activity can block a click in another within 800 ms.
     */
    private static long lastClickTime;

    /**
     * 是否允许点击（距上次点击不少于 MIN_CLICK_DELAY_TIME 毫秒）
     */
    public static boolean isFastClick() {
        // Returns true when at least 800 ms have passed since the previous call, and stores the
        // time even when refusing. Example: starting from lastClickTime 0, calls at 1000, 1500 and
        // 2200 ms give true, false (500 < 800) and false (700 < 800).
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    @Override
    protected void onDestroy() {

        try {
            super.onDestroy();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LiveManager is told the current class on every resume, by simple name (its readers
        // compare with "NewLiveActivity").
        String now_class = getClass().getName();
        LiveManager.getInstance().setNow_class(getClass().getSimpleName());
        if (now_class != null) {
            // Substring match on the full class name, so any class whose name contains one of
            // these words is skipped too.
            if (now_class.contains("LauncherActivity")
                    || now_class.contains("AdvertisementActivity")
                    || now_class.contains("AdvertActivity")
                    || now_class.contains("LoginActivity")
                    || now_class.contains("RegisterActivity")) {
                // 这些页面不检查剪贴板
            } else {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        //获取剪贴板的内容
                        String str = ClipContentUtils.getClipContent(mContext);
                        // Only non-empty text that is not the literal "null" and contains a € sign
                        // opens the dialog.
                        if (!StringUtils.isEmpty(str) && !str.equals("null") && str.indexOf("€") != -1) {
                            ClipContentUtils.ShowClicpShopDialog(mContext, str);
                        }
                    }
                });
            }
        }
    }

    protected void virtualButtonsDoNotCoverPageContent() {
        // Does nothing on devices without an on-screen navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    protected void start(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public boolean isDarkState() {
        return true;
    }
}
