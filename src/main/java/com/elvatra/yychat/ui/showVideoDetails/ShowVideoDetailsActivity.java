/*
 * Builds its layout in code: a black FrameLayout holding a VideoView centered at full width. It
 * then reads the "data" extra and streams the video url from the array's second slot under a
 * MediaController. The screen closes at once when that url is missing, and playback pauses
 * whenever the activity leaves the foreground.
 */
package com.elvatra.yychat.ui.showVideoDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a chat video full screen. The extra "data" holds {cover image url, video url}.
 */
public class ShowVideoDetailsActivity extends AppCompatActivity {
    private VideoView videoView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass an application or service context, not only an
     * activity.
     */
    public static void startActivityThis(Context context, String[] data) {
        context.startActivity(new Intent(context, ShowVideoDetailsActivity.class).putExtra("data", data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String[] data = getIntent().getStringArrayExtra("data");
        // Only index 1 is read here; the cover url at index 0 is not used by this screen.
        if (data == null || data.length < 2 || data[1] == null) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(data[1]));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
