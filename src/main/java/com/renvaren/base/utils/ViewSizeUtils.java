package com.renvaren.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * View尺寸
 */
public class ViewSizeUtils {
    /**
     * Sets the layout width and height (pixels or ViewGroup.LayoutParams constants): type 0 takes them as
     * (width, height), type 1 as (height, width), as the more panels reset their container with
     * (1, WRAP_CONTENT, MATCH_PARENT) to a full-width row of its content's height.
     */
    public static void setSize(View view, int type, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = type == 1 ? height : width;
        params.height = type == 1 ? width : height;
        view.setLayoutParams(params);
    }

    /**
     * Measures the view with no limit, so getMeasuredWidth/Height give its own size.
     */
    public static void fixedSize(View view, int type) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /**
     * Full screen width less the margin on both sides, with height:width = heightRatio:widthRatio.
     */
    public static void resetSize(Context context, View view, int type, int heightRatio, int widthRatio, int marginRes) {
        int width = YScreenUtils.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelSize(marginRes);
        setSize(view, type, width, width * heightRatio / widthRatio);
    }

    public static AbsListView.LayoutParams getLayoutParamsByGridView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof AbsListView.LayoutParams ? (AbsListView.LayoutParams) params
                : new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams getLayoutParamsByLinearLayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) params
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
