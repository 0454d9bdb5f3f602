/*
 * Pages through a list of image paths, creating one fit-center ImageView per page in
 * instantiateItem, adding it to the container and loading the path into it, then removing that
 * view in destroyItem. The page key is the view itself, which is why isViewFromObject compares by
 * identity. setImages replaces the list and notifies the pager; until then the count is zero.
 */
package com.garnevio.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    List<String> paths;

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //容器添加
        container.addView(imageView);
        //填充图片
        X.image().loadFitImage(imageView, paths.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setImages(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }
}
