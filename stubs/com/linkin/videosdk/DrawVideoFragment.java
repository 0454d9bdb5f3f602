// Stand-in for the Linkin short-video SDK's video feed, which no registry serves: the feed comes from the maker's
// servers, so this fragment shows an empty page and plays nothing; it keeps the listeners it is given.
package com.linkin.videosdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DrawVideoFragment extends Fragment {
    private Class<? extends AbstractVideoControllerView> controllerViewClass;
    private VideoSdk.OnLikeClickListener onLikeClickListener;
    private VideoSdk.OnShareClickListener onShareClickListener;
    private VideoSdk.ProgressListener progressListener;
    private VideoSdk.VideoListener videoListener;

    public static DrawVideoFragment newInstance() {
        return new DrawVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setControllerViewClass(Class<? extends AbstractVideoControllerView> c) {
        controllerViewClass = c;
    }

    public void setOnLikeClickListener(VideoSdk.OnLikeClickListener l) {
        onLikeClickListener = l;
    }

    public void setOnShareClickListener(VideoSdk.OnShareClickListener l) {
        onShareClickListener = l;
    }

    public void setProgressListener(VideoSdk.ProgressListener l) {
        progressListener = l;
    }

    public void setVideoListener(VideoSdk.VideoListener l) {
        videoListener = l;
    }
}
