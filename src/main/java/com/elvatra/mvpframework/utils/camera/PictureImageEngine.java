package com.elvatra.mvpframework.utils.camera;

import android.content.Context;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture picker (PictureSelector) shows its pictures through an image engine and opens only once one is set
 * (X.init sets this one); it loads them with X.image().
 */
public class PictureImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        X.image().loadFitImage(imageView, url);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        X.image().loadFitImage(imageView, url);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        X.image().loadCenterImage(imageView, url);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        X.image().loadCenterImage(imageView, url);
    }
}
