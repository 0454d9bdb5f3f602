/*
 * Plays the video at the intent's "path" extra in a JzvdStd player and ties the player to the
 * activity's back key and pause.
 */
package com.garnevio.ui.my.videoplay;

import cn.jzvd.JzvdStd;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_video_play)
public class VideoPlayActivity extends BaseActivity {

    protected JzvdStd videoplayer;
    private String path;

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        path = getIntent().getStringExtra("path");
        videoplayer = findViewById(R.id.videoplayer);
        // The path is passed on as read, with an empty title; getStringExtra yields null when the
        // extra is absent.
        videoplayer.setUp(path, "", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases every JzvdStd player, so playback stops whenever the screen leaves the
        // foreground.
        JzvdStd.releaseAllVideos();
    }
}
