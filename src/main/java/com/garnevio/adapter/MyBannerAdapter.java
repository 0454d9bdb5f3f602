/*
 * Passes a list of strings to the banner base class and adds no behavior of its own: the click,
 * image-binding and title-binding callbacks do nothing.
 */
package com.garnevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lany.banner.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<String> {
    //最好由构造函数传入图片数据源list
    public MyBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }


    @Override
    public void onItemClicked(int position, String data) {
    }

    @Override
    public void bindImage(ImageView imageView, String data) {
    }

    @Override
    public void bindTitle(TextView titleView, String data) {
    }
}
