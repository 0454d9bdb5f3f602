/*
 * Splits a comma-separated string of image URLs once, when the adapter is built, and shows one
 * grid cell per URL. getCount reports zero when the split gives null, and getItem returns the raw
 * URL for a position. getView builds the ImageView and its size only the first time a cell is
 * made, then loads the position's image into the new or reused cell on every call.
 */
package com.elvatra.yychat.ui.collectionDetails.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;

public class ImageGridViewAdapter extends BaseAdapter{

    private Context context;
    //原始的图片url
    private String imgs;
    private String[] imgsList;

    public ImageGridViewAdapter(Context context, String imgs) {
        this.context = context;
        this.imgs = imgs;
        // The array is built only here, so the cell count is fixed for the adapter's lifetime and
        // later changes to the string do not show.
        imgsList = MyString.SplitByStringBuilder(imgs, ",");
    }

    @Override
    public int getCount() {
        return imgsList == null ? 0 : imgsList.length;
    }

    @Override
    public String getItem(int i) {
        return imgsList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (null == view){
            view = new ImageView(context);
            AbsListView.LayoutParams layoutParamsByGridView = ViewSizeUtils.getLayoutParamsByGridView(view);
            int screenStr = YScreenUtils.getScreenWidth(context);
            int dip2px = YScreenUtils.dip2px(context, 20);
            // Cell height is a quarter of the screen width less 20dp, then 5dp is taken off. For
            // example, a 1080px screen at density 3 gives (1080 - 60) / 4 = 255, minus 15 = 240px.
            layoutParamsByGridView.height = (screenStr - dip2px) / 4;// 控制高度
            layoutParamsByGridView.height = layoutParamsByGridView.height - YScreenUtils.dip2px(context, 5);// 控制高度
            layoutParamsByGridView.width = AbsListView.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParamsByGridView);// 设置布局参数。
        }
        // The cast relies on every recycled view being an ImageView created by the branch above.
        ImageView imageView = (ImageView) view;
        X.image().loadCenterImage(context, getItem(i), imageView);
        return view;
    }
}
