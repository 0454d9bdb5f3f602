/*
 * Supplies drawables for images inside a TextView's text. getDrawable returns an empty URLDrawable
 * at once and starts a background task that loads the source as a bitmap through Glide. When the
 * task ends on the main thread, it wraps the bitmap and scales it to mImageSize pixels high,
 * keeping the width in proportion. It then gives those bounds to the placeholder, points the
 * placeholder at the image and redraws the TextView. A failed load leaves the placeholder drawing
 * nothing.
 */
package com.garnevio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Returns a placeholder drawable at once and fills it in, imageSize px high, when the background
 * load finishes; the TextView is redrawn then.
 */
public class URLImageParser {

    private TextView mTextView;
    private Context mContext;
    private int mImageSize;

    public URLImageParser(TextView textView, Context context, int imageSize) {
        this.mTextView = textView;
        this.mContext = context;
        this.mImageSize = imageSize;
    }

    public Drawable getDrawable(String source) {
        URLDrawable urlDrawable = new URLDrawable();
        // Each call starts its own task, with the TextView passed as the task parameter.
        new ImageGetterAsyncTask(mContext, source, urlDrawable).execute(mTextView);
        return urlDrawable;
    }

    private class ImageGetterAsyncTask extends AsyncTask<TextView, Void, Bitmap> {

        private Context context;
        private String source;
        private URLDrawable urlDrawable;
        private TextView textView;

        ImageGetterAsyncTask(Context context, String source, URLDrawable urlDrawable) {
            this.context = context;
            this.source = source;
            this.urlDrawable = urlDrawable;
        }

        @Override
        protected Bitmap doInBackground(TextView... params) {
            textView = params[0];
            try {
                // Asks Glide for mImageSize * 3 in each dimension; get() blocks this background
                // thread until the load ends or throws.
                return Glide.with(context).asBitmap().load(source).submit(mImageSize * 3, mImageSize * 3).get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A zero height would divide by zero in the ratio below, so such bitmaps are skipped
            // along with failed loads.
            if (bitmap == null || bitmap.getHeight() == 0) {
                return;
            }
            // Width over height: a 300x150 bitmap with mImageSize 40 gives s = 2 and bounds of 80
            // by 40.
            float s = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, (int) (mImageSize * s), mImageSize);
            // The placeholder gets the same bounds because it is the drawable the text already
            // holds.
            urlDrawable.setBounds(0, 0, (int) (mImageSize * s), mImageSize);
            urlDrawable.drawable = drawable;
            urlDrawable.invalidateSelf();
            // invalidateSelf reaches only the drawable's callback; invalidating the TextView makes
            // it draw the new image.
            textView.invalidate();
        }
    }

    /**
     * Draws nothing until the loaded image is set, then delegates to it.
     */
    public static class URLDrawable extends BitmapDrawable {
        /**
         * Written in onPostExecute on the main thread, the same thread that calls draw.
         */
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
