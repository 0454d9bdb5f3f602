/*
 * Loads remote URLs or a drawable resource into ImageViews through Glide, and decodes,
 * downsamples, re-encodes and writes bitmaps on local storage. Each instance load method builds a
 * fresh RequestOptions (fallback image, disk cache mode, crop transformations) and hands it to a
 * Glide request tied to the given view or Context. The short overloads forward to the Context ones
 * using the view's own context. The static file helpers chain together: getBitmap or ratio produce
 * a Bitmap, and storeImage or compressAndGenImage encode it as JPEG to a path, after which the
 * wrapper methods can delete the source file. No state is kept between calls.
 */
package com.elvatra.mvpframework.utils.Image;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XFileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class XImageUtils {

    /**
     * The Application argument is not stored, so instances carry no state and can be created
     * freely.
     */
    public XImageUtils(Application application) {
    }

    /**
     * 加载圆形图片
     */
    @Deprecated
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        // The context is cast to Activity, so callers must pass one. When that activity is
        // finishing, the request is skipped instead of being started for a screen that is closing.
        if (((Activity) context).isFinishing()) return;

        loadCircleImage(imageView, url);
    }

    /**
     * Binds the request to the view, so Glide follows whatever lifecycle owns that view.
     * default_head serves as both placeholder and error image, and the result is cropped to a
     * circle.
     */
    public void loadCircleImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_head)
                .placeholder(R.mipmap.default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CircleCrop());

        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int resId, int radius) {

        // resId is shown while loading and if the load fails. The image is center-cropped to the
        // view's bounds before its corners are rounded by radius pixels, so the rounding applies
        // to the visible frame.
        RequestOptions options = new RequestOptions()
                .error(resId)
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(radius));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadRoundImage(Context context, String url, ImageView imageView, int radius) {

        // Same crop-then-round chain, with no placeholder or error image configured.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(radius));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public void loadCircleImage(Context context, String url, ImageView imageView, int resId) {
        // Circle-cropped load that uses the resource as both placeholder and error image. The
        // forwarding overloads further down all end here.
        RequestOptions options = new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CircleCrop());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same as the resource variant, except that the fallback is a ready Drawable instance shared
     * by the placeholder and error states.
     */
    public void loadCircleImage(Context context, String url, ImageView imageView, Drawable defDrawable) {
        RequestOptions options = new RequestOptions()
                .placeholder(defDrawable)
                .error(defDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CircleCrop());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadCenterImagejiao(Context context, String url, ImageView imageView, int resId){


        // resId is passed to RoundedCorners, so here it acts as a corner radius in pixels, not as
        // a drawable resource. No placeholder or error image is set.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(resId))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(resId));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);




    }


    /**
     * 加载中心裁剪图片
     */
    public void loadCenterImage(Context context, String url, ImageView imageView) {
        // Plain center-crop with full disk caching and no fallback image.
        RequestOptions options =new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    /**
     * 加载中心裁剪图片
     */
    public void loadCenterImage(ImageView imageView, String url) {
        // View-bound variant of the plain center-crop load.
        RequestOptions options =new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop());
        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadCenterImage(Context context, String url, ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadCenterImage(Context context, String url, ImageView imageView, Drawable defDrawable) {
        RequestOptions options = new RequestOptions()
                .placeholder(defDrawable)
                .error(defDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载全部图片
     */
    public void loadFitImage(Context context, String url, ImageView imageView) {
        // FitCenter scales the whole image to fit inside the view and keeps its aspect ratio. The
        // center-crop loads instead fill the view and cut off the overflow.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new FitCenter());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadFitImage(Context context, String url, ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new FitCenter());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    public void loadFitImage(Context context, String url, ImageView imageView, Drawable defDrawable) {
        RequestOptions options = new RequestOptions()
                .placeholder(defDrawable)
                .error(defDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new FitCenter());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    /**
     * 加载本地圆形图片
     */
    public void loadCircleImage(ImageView iv, int resId) {
        // Loads a drawable resource instead of a URL. Disk caching is off for this local source,
        // and the result is circle-cropped.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transforms(new CircleCrop());

        Glide.with(iv)
                .load(resId)
                .apply(options)
                .into(iv);
    }
    public void loadCircleImage(String url, ImageView iv, int resId) {
        // Forwards with the view's own context. The argument order differs from the next overload,
        // but both reach the same resource-fallback circle load.
        loadCircleImage(iv.getContext(), url, iv, resId);
    }

    public void loadCircleImage(ImageView iv, String url, int resId){
        loadCircleImage(iv.getContext(), url, iv, resId);

    }

    public void loadFitImage(ImageView iv, String url) {
        // Uses the view's context, so the request follows that context's lifecycle.
        loadFitImage(iv.getContext(), url, iv);
    }

    public void loadFitImage(ImageView iv, String url, int resId) {
        loadFitImage(iv.getContext(), url, iv, resId);
    }

    /**
     * 加载自定义圆角图片
     */
    public void loadRoundImage(ImageView imageView, String url, int radius) {
        // View-bound crop-then-round load without a fallback image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(radius));

        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载带占位图的圆角图片
     */
    public void loadRoundImage(ImageView imageView, String url, @DrawableRes int resId, int radius) {
        RequestOptions options = new RequestOptions()
                .error(resId)
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new RoundedCorners(radius));

        Glide.with(imageView)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 图片回收
     */
    public static void recycleImageView(ImageView view) {
        // Only a BitmapDrawable has its pixels recycled. Other drawable types are just detached
        // from the view.
        Drawable d = view.getDrawable();
        if (d != null && d instanceof BitmapDrawable) {
            BitmapDrawable bmpDra = (BitmapDrawable) d;
            Bitmap bmp = bmpDra.getBitmap();
            bmp.recycle();
        }
        // The view's image is cleared after recycling, so the view no longer draws a recycled
        // Bitmap.
        view.setImageBitmap(null);
        if (d != null) {
            // Removing the callback stops the drawable from referring back to this view.
            d.setCallback(null);
        }
    }

    /**
     * 以RGB_565原尺寸解码图片
     *
     * @param imagePath 图片的路径
     * @return 返回Bitmap
     */

    public static Bitmap getBitmap(String imagePath) {
        Bitmap bitmap = null;
        // Decodes at full resolution (sample size 1) in RGB_565, which uses 2 bytes per pixel and
        // has no alpha; for example, 4000x3000 takes 24,000,000 bytes. When the file cannot be
        // decoded, BitmapFactory returns null and that null is passed back.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        return bitmap;
    }

    public static void storeImage(Bitmap image, String pathName) throws FileNotFoundException {

        // Opening the stream can throw FileNotFoundException to the caller. The bitmap is always
        // encoded as JPEG at quality 100, whatever the file extension.
        FileOutputStream out = new FileOutputStream(pathName);
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // A failure while closing is only logged, so the method still returns normally.
            try {
                out.close();
            } catch (IOException e) {
                Log.e("XImageUtils", "close failed", e);
            }
        }
    }

    public static Bitmap ratio(String imagePath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight. The second decode
        // below uses them to choose inSampleSize.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imagePath, options); // 此时返回bm为空
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int be = 1;
        // The longer side is compared with its limit. Example: 4000x3000 with pixelW 1000 gives be
        // = 4, and 3000x4000 with pixelH 800 gives be = 5. A square image matches neither branch
        // and stays at 1.
        if (w > h && w > pixelW) {
            be = (int) (options.outWidth / pixelW);
        } else if (w < h && h > pixelH) {
            be = (int) (options.outHeight / pixelH);
        }
        // Keeps inSampleSize at least 1, whatever the division produced.
        if (be <= 0) {
            be = 1;
        }
        // BitmapFactory rounds a non-power-of-two sample size down to a power of two, so be = 5
        // decodes each side at one quarter.
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 比例压缩图片
     *
     * @param src    源图片
     * @param pixelW 指定的宽
     * @param pixelH 指定的高
     * @return 返回Bitmap
     */
    public static Bitmap ratio(Bitmap src, float pixelW, float pixelH) {
        Bitmap bitmap = null;
        // src is encoded to JPEG in memory so that the same bounds-then-sample decode as the path
        // variant can run on the bytes. The result therefore has no alpha.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩图片
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The division by 1024 floors. For example, 1,200,000 bytes gives 1171 KB, which is above
        // 1024, so the bitmap is encoded again at quality 50.
        if (baos.toByteArray().length / 1024 > 1024) {// 如果图片大于1M,以50%质量重新压缩
            baos.reset();// 重置baos即清空baos
            // 这里压缩50%，把压缩后的数据存放到baos中
            src.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，意思是不加载图片仅此来获取图片尺寸
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // This bounds-only read uses up isBm, so the real decode below reads from a fresh stream
        // over the same bytes.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 设置缩放比例,默认是1表示不缩放
        int be = 1;
        if (w > h && w > pixelW) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / pixelW);
        } else if (w < h && h > pixelH) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / pixelH);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;

        // 重新读入图片
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);

        return bitmap;
    }

    /**
     * 按压缩质量，根据给定KB数生成新图片
     *
     * @param kb        KB数
     */
    public static void compressAndGenImage(Bitmap srcBitmap, String destPath, int kb) throws IOException {

        // Lowers quality by 10 per pass until the floored KB size is at most kb or quality reaches
        // 0. For kb = 200, up to 205,823 bytes is accepted.
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩图片
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // After each reset, baos is rewritten from scratch. Quality steps through 100, 90 and so
        // on down to 0, so at most 11 encodes run.
        while (baos.toByteArray().length / 1024 > kb && options > 0) {
            baos.reset();
            options = options - 10;
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // The output of the last pass is written even if it is still above kb at quality 0. An
        // existing file at destPath is overwritten.
        FileOutputStream fos = new FileOutputStream(destPath);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * 按压缩质量，根据给定KB数生成新图片
     *
     * @param srcPath 源文件路径
     * @param descUrl 目标压缩后存放路径
     * @param kb      KB数
     */
    public static void compressAndGenImage(String srcPath, String descUrl, int kb, boolean isDelete)
            throws IOException {
        // The source is decoded at full size in RGB_565 before the quality loop runs.
        Bitmap bitmap = getBitmap(srcPath);
        compressAndGenImage(bitmap, descUrl, kb);
        // Deletion happens only after the write has returned, because an exception while
        // compressing or writing skips it.
        if (isDelete) {
            File file = new File(srcPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 压缩尺寸，比例生成图片
     *
     * @param maxPixelW 最大宽度像素
     * @param maxPixelH 最大高度像素
     */
    public static void ratioAndGenThumb(Bitmap srcBitmap, String destPath, float maxPixelW, float maxPixelH)
            throws FileNotFoundException {
        // Downsamples through the in-memory JPEG round trip of the Bitmap ratio, then stores the
        // result at quality 100.
        Bitmap desBitmap = ratio(srcBitmap, maxPixelW, maxPixelH);
        storeImage(desBitmap, destPath);
    }

    /**
     * 压缩尺寸，比例生成图片
     *
     * @param srcPath   源文件路径
     * @param destPath  目标文件路径
     * @param maxPixelW 最大宽度像素
     * @param maxPixelH 最大高度像素
     * @param isDelete  是否删除源文件
     */
    public static void ratioAndGenThumb(String srcPath, String destPath, float maxPixelW, float maxPixelH,
                                        boolean isDelete) throws FileNotFoundException {
        // Samples while decoding from the file, so the full-size image is never held in memory.
        Bitmap desBitmap = ratio(srcPath, maxPixelW, maxPixelH);
        storeImage(desBitmap, destPath);
        if (isDelete) {
            File file = new File(srcPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 压缩尺寸，比例生成图片
     *
     * @param srcPath     源图片路径
     * @param descUrl     目标压缩后存放路径
     * @param maxPixelWH  源图片压缩的宽或高
     * @param isDeleteSrc 是否删除源图片
     */
    public static void ratioAndGenThumb(String srcPath, String descUrl, float maxPixelWH, boolean isDeleteSrc)
            throws FileNotFoundException {
        // One bound applies to both sides: whichever side is longer is compared against
        // maxPixelWH.
        Bitmap bitmap = ratio(srcPath, maxPixelWH, maxPixelWH);
        storeImage(bitmap, descUrl);
        if (isDeleteSrc) {
            File file = new File(srcPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static String save(Bitmap bitmap) {
        // The file is named after System.currentTimeMillis() under the cache directory from
        // XFileUtil. The path is returned without checking any result of the write.
        String path = XFileUtil.getCacheDir(X.app()) + System.currentTimeMillis()
                + ".png";
        XFileUtil.writeBitmapToSD(path, bitmap, true);
        return path;
    }

    public static BitmapFactory.Options getPictureSize(String path) {
        // This full decode is done only to log the real dimensions.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int originHeight = bitmap.getHeight();
        int originWeight = bitmap.getWidth();
        Log.i("12", "通过bitmap获取到的图片大小"
                + "width: " + originWeight
                + " height: " + originHeight);

        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，意思是不加载图片仅此来获取图片尺寸
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns no
        // bitmap, so tempBitmap is null here on a normal call.
        Bitmap tempBitmap = BitmapFactory.decodeFile(path, newOpts);
        if (tempBitmap == null) {
            Log.e("TAG", "通过options获取到的bitmap为空 ===");
        }

        int tempWidth = newOpts.outWidth;
        int tempHeight = newOpts.outHeight;
        Log.i("TAG", "通过Options获取到的图片大小"
                + "width:" + tempWidth
                + " height: " + tempHeight);
        // Callers read outWidth and outHeight from the returned options, in which
        // inJustDecodeBounds is still true.
        return newOpts;
    }
}
