// Stand-in for the Linkin short-video SDK, which no registry serves: the listener types the app hands to DrawVideoFragment.
package com.linkin.videosdk;

public class VideoSdk {
    public interface OnLikeClickListener {
        boolean onLikeClick(String id, int position, boolean isChecked);
    }

    public interface OnShareClickListener {
        boolean onShareClick(String id, int position, String title, String coverImg, String url);
    }

    public interface ProgressListener {
        void onProgressUpdate(String id, int position, int progress, int total);
    }

    public interface VideoListener {
        void onVideoShow(String id, int position);

        void onVideoStart(String id, int position);

        void onVideoPause(String id, int position);

        void onVideoResume(String id, int position);

        void onVideoComplete(String id, int position);

        void onVideoError(String id, int position);
    }
}
