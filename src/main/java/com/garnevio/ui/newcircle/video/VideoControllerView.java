/*
 * Controller overlay for the video SDK's player. Every constructor inflates the same layout into
 * the view, and the bind, progress, like and share callbacks are empty, so the view shows its
 * layout but reacts to none of these events.
 */
package com.garnevio.ui.newcircle.video;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.linkin.videosdk.AbstractVideoControllerView;
import com.garnevio.R;

public class VideoControllerView extends AbstractVideoControllerView {
    public VideoControllerView(Context context) {
        super(context);
        init();
    }

    public VideoControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor after super, so all three creation paths, from code or from
     * XML, attach the same child layout to this view.
     */
    private void init() {
        View.inflate(getContext(), R.layout.view_circle_videocontroller, this);
    }

    @Override
    public void onBind(String id, int position) {

    }

    @Override
    public void onProgressUpdate(String id, int position, int progress, int duration) {

    }

    @Override
    public void onLikeClick(String id, int position, boolean isChecked) {

    }

    @Override
    public void onShareClick(String id, int position, String title, String coverImg, String url) {

    }
}
