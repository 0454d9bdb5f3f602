/*
 * An ImageView that loads its picture from a URL through the GarneVioManager image loader and
 * clips its drawing to a rounded rectangle. onLayout stores the view's size, and onDraw later
 * builds the clip path from it. Before the first layout both sizes are zero, so the image draws
 * without clipping. setImageUrl skips the load when the URL equals the last one set.
 */
package com.garnevio.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.widget.nineGrid.ScreenTools;

public class QPImageView extends ImageView{


    private String url;
    private int  width;
    private int height;



    public QPImageView(Context context) {
        super(context);
    }

    public QPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final String TAG = "com.qpp.view.QPImageView";

    public void setImageUrl(String url) {
        // url must not be null, because equals is called on it; a repeated URL returns before any
        // reload.
        if(url.equals(this.url)){
            return;
        }
        Log.e("---->>",url);
        this.url = url;
        GarneVioManager.image().loadCenterImage(getContext(),url,this);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored on every layout so onDraw can build the clip path from the current size.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is 5dp in pixels and is used for both axes, so at density 2 each
        // corner is 10px.
        int xRadius = ScreenTools.instance(getContext()).dip2px(5);
        int yRadius = xRadius;
        if(width >= 1 && height > 1){
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve whose control point is the corner itself.
            Path parth=new Path();
                parth.moveTo(xRadius,0);
                parth.lineTo(width-xRadius,0);
                parth.quadTo(width,0,width,yRadius);

                parth.lineTo(width,height-yRadius);
                parth.quadTo(width,height,width-xRadius,height);

                parth.lineTo(xRadius,height);
                parth.quadTo(0,height,0,height-yRadius);

                parth.lineTo(0,yRadius);
                parth.quadTo(0,0,xRadius,0);
                // The clip is set before super.onDraw, so the drawable is painted only inside the
                // rounded shape.
                canvas.clipPath(parth);
        }
        super.onDraw(canvas);
    }
}
