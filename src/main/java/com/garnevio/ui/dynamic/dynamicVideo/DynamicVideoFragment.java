/*
 * Plays a video in a dialog that fills the window, built by getInstance with the path stored in
 * its arguments. Once the view exists, notifyChange attaches the same progress listener as the
 * video activity. That listener posts a VideoEvent after position 30 * 1000 or on completion, and
 * notifyChange then sets up the player and poster. While resumed, the fragment forces portrait in
 * the static Jzvd orientation fields. On pause it releases all players and restores landscape
 * fullscreen.
 */
package com.garnevio.ui.dynamic.dynamicVideo;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.entity.event.VideoEvent;
import com.garnevio.widget.MyJzvdStd;

import org.greenrobot.eventbus.EventBus;

public class DynamicVideoFragment extends DialogFragment {

    private static final String VIDEO_PATH = "video_path";
    private MyJzvdStd video;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after the dialog exists. A transparent background and a match-parent layout
        // make the dialog fill the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before the view is made: androidx sets it as the dialog's content right after, and
        // requestFeature throws once content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.activity_dynamic_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        video = (MyJzvdStd) view.findViewById(R.id.video);
        video.fullscreenButton.setVisibility(View.GONE);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Back navigation on the toolbar only dismisses the dialog.
        toolbar.setNavigationOnClickListener((v) -> dismiss());
        notifyChange();
    }

    /**
     * This method is public but uses video, so it must run only after onViewCreated has set it.
     * Calling it again replaces the listener along with its flag.
     */
    public void notifyChange() {
        video.setOnProgressListener(new MyJzvdStd.OnProgressListener() {
            boolean flagCompleted;

            @Override
            public void onProgress(int progress, long position, long duration) {
                if (position >= 30 * 1000 && !flagCompleted) {
                    flagCompleted = true;
                    EventBus.getDefault().post(new VideoEvent());
                }
            }

            @Override
            public void onStateAutoComplete() {
                flagCompleted = true;
                EventBus.getDefault().post(new VideoEvent());
            }
        });
        // Relies on the arguments bundle set by getInstance.
        String videoPath = getArguments().getString(VIDEO_PATH);
        video.setUp(videoPath, "", Jzvd.SCREEN_NORMAL);
        Glide.with(this).load(videoPath).into(video.posterImageView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player, not only this one.
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * The path goes into the arguments rather than a field, so it survives the fragment being
     * recreated by the system.
     */
    public static DynamicVideoFragment getInstance(String videoPath) {
        DynamicVideoFragment dynamicVideoFragment = new DynamicVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_PATH, videoPath);
        dynamicVideoFragment.setArguments(bundle);
        return dynamicVideoFragment;
    }

}
