/*
 * Plays a single video whose path comes from the intent, with the fullscreen button hidden.
 * Progress is watched so that a VideoEvent is posted on EventBus once the position reaches 30 *
 * 1000 or the video finishes. Player orientation is held in static Jzvd fields shared by every
 * player. This screen sets both fields to portrait while resumed and restores landscape fullscreen
 * when paused.
 */
package com.garnevio.ui.dynamic.dynamicVideo;

import android.content.pm.ActivityInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.event.VideoEvent;
import com.garnevio.widget.MyJzvdStd;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态视频播放界面
 */
@YContentView(R.layout.activity_dynamic_video)
public class DynamicVideoActivty extends BaseActivity<DynamicVideoPresenter> implements DynamicVideoView {

    private String videoPath;
    private MyJzvdStd video;

    @Override
    protected DynamicVideoPresenter createPresenter() {
        return new DynamicVideoPresenter();
    }

    @Override
    protected void initView() {
        video = (MyJzvdStd) findViewById(R.id.video);
    }


    @Override
    protected void initListener() {
        video.setOnProgressListener(new MyJzvdStd.OnProgressListener() {
            // This per-listener flag makes the 30 * 1000 threshold post only once. Completion sets
            // the flag too, but completion itself posts whether or not the flag was already set.
            boolean flagCompleted;

            @Override
            public void onProgress(int progress, long position, long duration) {
                LogUtil.d("进度:" + progress + "===" + position + "====" + (duration));
                if (position >= 30 * 1000 && !flagCompleted) {
                    flagCompleted = true;
                    EventBus.getDefault().post(new VideoEvent());
                }
            }

            @Override
            public void onStateAutoComplete() {
                flagCompleted = true;
                LogUtil.d("进度:完成");
                EventBus.getDefault().post(new VideoEvent());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Lets the player leave fullscreen first; the activity closes only if the player did not
        // consume the press.
        if (Jzvd.backPress()) {
            return;

        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback before leaving and resets the shared orientation fields for other
        // players.
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        videoPath = getIntent().getStringExtra("videoPath");
        // setUp needs the path read above, and Glide loads the poster from the same path.
        video.fullscreenButton.setVisibility(View.GONE);
        video.setUp(videoPath, "", Jzvd.SCREEN_NORMAL);
        Glide.with(this).load(videoPath).into(video.posterImageView);
    }
}
