/*
 * Screen that shows VideoFragment full screen with a back button. A caller may put a need_time
 * string in the launch intent. onCreate reads it and forwards it unchanged as the fragment's
 * need_time argument, so the fragment receives null when the shorter startActivity overload was
 * used.
 */
package com.garnevio.ui.newcircle.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_newcircle_video)
public class VideoActivity extends BaseActivity<VideoPresenter> {
    private String need_time;

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    /**
     * Both launchers set FLAG_ACTIVITY_NEW_TASK, so they can be called from a non-activity context
     * such as the application context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String need_time) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("need_time", need_time);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置全屏布局下状态栏图标的深浅
     *
     * @param dark true 为深色图标
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = this.getWindow().getDecorView();
            if (dark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // need_time is read before the fragment is built because it is copied into the fragment's
        // argument bundle below.
        need_time = getIntent().getStringExtra("need_time");
        setAndroidNativeLightStatusBar(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("need_time", need_time);
        videoFragment.setArguments(bundle);
        // The fragment is committed here in onCreate, while initView stays empty. The TAG lets
        // other code look it up in the fragment manager.
        transaction.replace(R.id.frameLayout, videoFragment, VideoFragment.TAG);
        transaction.commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The back button only finishes the activity. Ad, timer and countdown cleanup happens in
        // VideoFragment.onDestroy.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
