// Stand-in for the Linkin short-video SDK's controller overlay base, which no registry serves: a FrameLayout whose
// callbacks the feed would call for each video.
package com.linkin.videosdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbstractVideoControllerView extends FrameLayout {
    public AbstractVideoControllerView(Context context) {
        super(context);
    }

    public AbstractVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onBind(String id, int position);

    public abstract void onProgressUpdate(String id, int position, int progress, int duration);

    public abstract void onLikeClick(String id, int position, boolean isChecked);

    public abstract void onShareClick(String id, int position, String title, String coverImg, String url);
}
