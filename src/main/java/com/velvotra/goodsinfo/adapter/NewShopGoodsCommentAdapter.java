/*
 * Binds one product review per list row: an avatar, a masked nickname, the time, the text and any
 * attached photos. The photo string is split into a list of URLs. Two or more URLs go into a
 * nine-grid, and exactly one goes into a single image view. For the single image, the first URL is
 * fetched once just to read its size, and the view is then resized to a fraction of the screen
 * width. The row is tagged with its item so that a late callback on a recycled row does nothing.
 * Tapping any photo opens the full-screen image viewer.
 */
package com.velvotra.goodsinfo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.widget.NineGridlayout;
import com.garnevio.baselibrary.widget.QPImageView;
import com.garnevio.widget.nineGrid.Image;
import com.velvotra.R;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

import java.util.ArrayList;
import java.util.List;

public class NewShopGoodsCommentAdapter  extends BaseQuickAdapter<NewShopGoodsCommentBean,BaseViewHolder> {


    public NewShopGoodsCommentAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<NewShopGoodsCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewShopGoodsCommentBean itemData) {
        ImageView coverImg = holder.getView(R.id.comment_cover_img);
        ImageView dzImg = holder.getView(R.id.comment_dz_img);
        TextView nameTv = holder.getView(R.id.comment_name_tv);
        TextView timeTv = holder.getView(R.id.comment_time_tv);
        TextView contentTv = holder.getView(R.id.comment_content_tv);
        NineGridlayout nineGrid = holder.getView(R.id.nine_grid);
        //单张图片显示
        QPImageView img_one = holder.getView(R.id.img_one);
        // Tags the single-image view with the item now bound to it; the asynchronous size callback
        // below compares against this tag to detect that the row was reused for another review.
        img_one.setTag(R.id.img_one, itemData);
        //加载头像
        GarneVioManager.image().loadCircleImage(coverImg,itemData.getAvatar());
        // Keeps at most the first two characters and always appends "***", so "Alice" shows as
        // "Al***" and "Bo" as "Bo***"; it expects a non-null nickname.
        if (itemData.getUserNick().length()>2){
            nameTv.setText(itemData.getUserNick().substring(0,2)+"***");
        }else {
            nameTv.setText(itemData.getUserNick()+"***");
        }
        timeTv.setText(itemData.getCreateTime());
        contentTv.setText(itemData.getContent());
        // With no image path, both photo views are hidden and no listener or image load is set up.
        if (StrUtils.isEmpty(itemData.getImgPath())){
            nineGrid.setVisibility(View.GONE);
            img_one.setVisibility(View.GONE);
        }else {
            List<String> imgPaths =  StringTools.splitToList(itemData.getImgPath());
            List<Image> images = new ArrayList<>();
            if (imgPaths.size()>0){
                for (String itemPath: imgPaths) {
                    images.add(new Image(itemPath,0,0));
                }
            }
            // The count picks the layout: 3 URLs show the grid, 1 URL shows the single view, and 0
            // URLs (a non-empty path that splits to nothing) hides both.
            if (images.size()>1){
                nineGrid.setVisibility(View.VISIBLE);
                img_one.setVisibility(View.GONE);
                nineGrid.setImagesData(images);
            }else if (images.size()==1){
                nineGrid.setVisibility(View.GONE);
                img_one.setVisibility(View.VISIBLE);
                img_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list =  StringTools.splitToList(itemData.getImgPath());
                        // Splits the image path again when tapped and opens the viewer on just the
                        // first URL at index 0.
                        ShowImageDetailsActivity.startActivity(getContext(), new String[]{list.get(0)}, 0);
                    }
                });
            }else {
                nineGrid.setVisibility(View.GONE);
                img_one.setVisibility(View.GONE);
            }
            // This runs whenever at least one URL exists, including the grid case. The first URL
            // is loaded with the application context only to learn its intrinsic size; the real
            // display load happens inside the callback.
            if (images.size()!=0){
                //加载图片
                //获取图片宽高
                Glide.with(GarneVioManager.app()).load(images.get(0).getUrl())
                        .into(new SimpleTarget<Drawable>() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                // Drops the result if the view has since been rebound to another
                                // review, so a slow download cannot resize or fill a recycled row
                                // with the wrong photo.
                                if (img_one.getTag(R.id.img_one) != itemData) {
                                    return;
                                }
                                ViewGroup.LayoutParams layoutParams = img_one.getLayoutParams();//获取imageView的布局参数实例
                                // Assumes the adapter's context is an Activity, both for the
                                // display size here and for the lifecycle checks further down.
                                Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();

                                // Screen width in pixels, used as the base for sizing: wide images
                                // get at most half of it, and tall or square images get a third of
                                // it.
                                int newWight = display.getWidth();
                                //需要根据不同的类型做一个预览，横图 长图
                                if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                                    //横图(图片的宽度大于高度)
                                    if (drawable.getIntrinsicWidth() > (int)(newWight/2f) ) {
                                        Matrix matrix = new Matrix();
                                        // Wide image larger than half the screen, scaled down with
                                        // its aspect ratio kept: on a 1080-wide screen a 1200x800
                                        // image gives scale 0.45, so the view is 540x360.
                                        float scale = newWight/2f / drawable.getIntrinsicWidth();
                                        drawable.setBounds(0, 0, (int)(newWight/2f), (int) (drawable.getIntrinsicHeight() * scale));
                                        layoutParams.width = (int)(newWight/2f);//设置imageView的宽度
                                        layoutParams.height = (int) (drawable.getIntrinsicHeight() * scale);//设置imageView的高度
                                    }else {
                                        // A wide image that already fits in half the screen keeps
                                        // its natural size.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        layoutParams.width = drawable.getIntrinsicWidth();//设置imageView的宽度
                                        layoutParams.height = drawable.getIntrinsicHeight();//设置imageView的高度
                                    }

                                } else {
                                    Matrix matrix = new Matrix();
                                    // Applies when the height is at least the width, so square
                                    // images land here too. On a 1080-wide screen a 600x900 image
                                    // gives scale 0.6, so the view is 360x540.
                                    float scale = newWight/3f / drawable.getIntrinsicWidth();
                                    drawable.setBounds(0, 0, (int)(newWight/3f), (int) (drawable.getIntrinsicHeight() * scale));
                                    layoutParams.width = (int)(newWight/3f);//设置imageView的宽度
                                    layoutParams.height = (int) (drawable.getIntrinsicHeight() * scale);//设置imageView的高度

                                }
                                img_one.setLayoutParams(layoutParams);//把参数设置给imageView
                                // Loads the same URL into the now-sized view, but only while the
                                // hosting Activity is neither finishing nor destroyed, because a
                                // Glide request against a dead Activity is refused.
                                if (!StrUtils.isEmpty(images.get(0).getUrl()) && img_one!=null && getContext()!=null && !((Activity) getContext()).isFinishing() && !((Activity)  getContext()).isDestroyed()){
                                    Glide.with( getContext()).load(images.get(0).getUrl()).into(img_one);
                                }

                            }
                        });
                nineGrid.setGap(5);
            }
            // The listener is installed for any non-empty path. It turns the bound URLs into an
            // array and opens the viewer at the tapped position.
            nineGrid.setItemClick(new NineGridlayout.ItemClick() {
                @Override
                public void itemClick(int posion) {
                    List<String> list = new ArrayList<>();
                    for (Image item: images) {
                        list.add(item.getUrl());
                    }
                    String[] urls = list.toArray(new String[images.size()]);
                    ShowImageDetailsActivity.startActivity(getContext(), urls, posion);
                }
            });
        }


    }

}
