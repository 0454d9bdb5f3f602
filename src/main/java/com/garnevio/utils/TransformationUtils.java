/*
 * A Glide target for bitmaps. It shows the bitmap, then sets the view's height so the image keeps
 * its aspect ratio at a fixed width: 336dp for portrait bitmaps and 498dp otherwise.
 */
package com.garnevio.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.elvatra.mvpframework.utils.XScreenUtils;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView view) {
        super(view);
        this.target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int bitmapWidth =resource.getWidth();
        int bitmapHeight =resource.getHeight();
        int imageViewWidth = target.getWidth();
        int imageViewHeight = 0;
        double height;
        // A square bitmap is not narrower than it is tall, so it takes the 498dp branch.
        if(bitmapWidth<bitmapHeight){
            height = XScreenUtils.dip2px(getView().getContext(),336);
        }else {
            height = XScreenUtils.dip2px(getView().getContext(), 498);
        }

        // The 0.1 factors cancel. A 1000x500 bitmap at density 2 gets 996 px, so h = 0.996 and the
        // view height becomes 498 px.
        float h = (float) (height * 0.1) / (float) (bitmapWidth * 0.1);
        imageViewHeight = (int) (bitmapHeight * h);

        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = imageViewHeight;
        target.setLayoutParams(params);
    }
}
