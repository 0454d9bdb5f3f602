/*
 * Warms Glide's caches for one gift event before it is shown. When the thread runs, it queues
 * preload requests for the sender's head image and the gift image. Both requests are
 * circle-cropped and cached on disk with DiskCacheStrategy.ALL. The same object listens to both
 * requests and only logs their outcome.
 */
package com.garnevio.live.gift;

import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.LogUtil;

public class PreloadThread extends Thread implements RequestListener<Drawable> {
    private ReceiveGiftBean receiveGift;

    public PreloadThread(ReceiveGiftBean receiveGift){
        this.receiveGift = receiveGift;
    }

    @Override
    public void run() {
        super.run();
        // preload() only queues the request, so run returns at once and the loading happens inside
        // Glide.
        Glide.with(X.app())
                .load(receiveGift.getHeadImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transforms(new CircleCrop()))
                .listener(this)
                .preload();


        Glide.with(X.app())
                .load(receiveGift.giftImage)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transforms(new CircleCrop()))
                .listener(this)
                .preload();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtil.d("FFFFFFFFFF：onLoadFailed");
        // Returning false leaves Glide's normal failure handling in place, so a failed preload is
        // only logged.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        LogUtil.d("FFFFFFFFFF：onResourceReady");
        // Returning false lets the preload target receive the resource as usual.
        return false;
    }
}
