/*
 * Image view that shows an image by url and clips its drawing to a rectangle with 5dp rounded
 * corners. setImageUrl starts loading only when the url changes, and onLayout records the view
 * size that onDraw uses to build the clip path. MyDisplayImageOptions is a separate static helper
 * that builds Universal Image Loader options.
 */
package com.garnevio.widget.nineGrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.garnevio.R;

/**
 * 圆角图片
 *
 */
@SuppressLint("AppCompatCustomView")
public class QPImageView extends ImageView {

    private static final String TAG = "com.qpp.view.QPImageView";

    private ImageLoader loader = ImageLoader.getInstance();

    public QPImageView(Context context) {
        super(context);
    }

    public QPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {

        // An unchanged url returns early, so repeated layout passes in NineGridlayout do not
        // reload the same image; url must not be null, since equals is called on it.
        if (url.equals(this.url)) {
            return;
        }

        Log.e("---->>", url);

        this.url = url;

        com.elvatra.mvpframework.X.image().loadCenterImage(getContext(), url, this);

    }

    private String url;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; both stay 0 until the first layout, and onDraw skips clipping while
        // they are 0.
        width = getWidth();
        height = getHeight();
    }

    /**
     * 设置图片参数
     *
     * @return
     */
    public static DisplayImageOptions MyDisplayImageOptions() {
        // Uses the same placeholder drawable while loading, for an empty uri and on failure;
        // images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_icon_zw) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.home_icon_zw) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.home_icon_zw) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // 设置图片的缩放方式
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .displayer(new RoundedBitmapDisplayer(30)) // 设置成圆角图片
                .displayer(new FadeInBitmapDisplayer(100)) // 设置图片显示的渐显动画
                .build(); // 构建完成
    }

    private int width;

    private int height;

    @Override
    protected void onDraw(Canvas canvas) {
        int roundPx = ScreenTools.instance(getContext()).dip2px(5);
        if (width >= 1 && height > 1) {
            // Each edge stops roundPx short of a corner, and a quadratic curve with the corner as
            // its control point joins it to the next edge: for width 200, height 100 and roundPx
            // 10 the top edge runs from (10,0) to (190,0) and then curves to (200,10).
            Path path = new Path();
            // 添加一个圆角矩形到path中
            path.moveTo(roundPx, 0);              //移动到起始点
            path.lineTo(width - roundPx, 0);      // 直线
            path.quadTo(width, 0, width, roundPx);// 二阶贝塞尔曲线，第一个点是控制点。

            path.lineTo(width, height - roundPx);
            path.quadTo(width, height, width - roundPx, height);

            path.lineTo(roundPx, height);
            path.quadTo(0, height, 0, height - roundPx);

            path.lineTo(0, roundPx);
            path.quadTo(0, 0, roundPx, 0);

            // 把由弧线闭合的形状剪辑为一个Canvas
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
