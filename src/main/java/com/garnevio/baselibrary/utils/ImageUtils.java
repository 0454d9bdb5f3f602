/*
 * Keeps the framework's XImageUtils helpers and adds one loader that applies a bitmap
 * transformation chosen by the caller.
 */
package com.garnevio.baselibrary.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.utils.Image.XImageUtils;

/**
 * GarneVioManager.image(): the framework's Glide helpers plus loading with a transform of the caller's.
 */
public class ImageUtils extends XImageUtils {

    public ImageUtils(Application application) {
        super(application);
    }

    /**
     * Glide.with(imageView) ties the request to the lifecycle of the view's host.
     * DiskCacheStrategy.ALL stores both the source and the transformed result, so the same url
     * under another transform can reuse the source.
     */
    public void loadCustomRoundImage(ImageView imageView, String url, Transformation<Bitmap> transformation) {
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation))
                .into(imageView);
    }
}
