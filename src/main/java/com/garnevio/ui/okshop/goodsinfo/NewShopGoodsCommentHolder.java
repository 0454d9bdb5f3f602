/*
 * Renders one goods comment row in an XRecyclerViewAdapter list: circular avatar, masked nickname,
 * time, text and optional pictures. The comma-separated image path chooses the layout. No path
 * hides both image views, several paths fill the nine-grid, and one path shows the single image
 * view. Whenever there are pictures, the first URL is loaded once to read its size, and then the
 * single image view is resized and loaded. The boundImgUrl field lets that asynchronous load
 * ignore results meant for an earlier bind of a recycled holder. Taps open
 * ShowImageDetailsActivity with the picture list.
 */
package com.garnevio.ui.okshop.goodsinfo;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.mob.MobSDK;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.NineGridlayout;
import com.garnevio.widget.nineGrid.QPImageView;
import com.garnevio.widget.nineGrid.ScreenTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the row layout and creates a commentHolder for each row view.
 */
public class NewShopGoodsCommentHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new commentHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_goodsinfo_comment_layout;
    }

    class commentHolder extends XViewHolder<NewShopGoodsCommentBean> {
        ImageView comment_cover_img,comment_dz_img;
        TextView comment_name_tv,comment_time_tv,comment_content_tv;

        public commentHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        NineGridlayout nine_grid;
        QPImageView img_one;
        /**
         * URL of the first picture of the latest bind, or null when it has none; the Glide
         * callback compares against it to drop loads from a previous bind.
         */
        String boundImgUrl;

        @Override
        protected void initView(View view) {
            comment_cover_img = (ImageView) findViewById(R.id.comment_cover_img);
            comment_dz_img = (ImageView) findViewById(R.id.comment_dz_img);
            comment_name_tv = (TextView) findViewById(R.id.comment_name_tv);
            comment_time_tv = (TextView) findViewById(R.id.comment_time_tv);
            comment_content_tv = (TextView) findViewById(R.id.comment_content_tv);

            nine_grid = (NineGridlayout) findViewById(R.id.nine_grid);
            img_one = (QPImageView) findViewById(R.id.img_one);
        }

        @Override
        protected void onBindData(NewShopGoodsCommentBean itemData) {

            X.image().loadCircleImage(comment_cover_img,itemData.getAvatar());
            // Keeps at most the first two characters of the nickname and appends three stars; for
            // example, "abcdef" becomes "ab***" and "ab" becomes "ab***".
            if (itemData.getUserNick().length()>2){
                comment_name_tv.setText(itemData.getUserNick().substring(0,2) + "***");
            }else{
                comment_name_tv.setText(itemData.getUserNick() + "***");
            }
            comment_time_tv.setText(itemData.getCreateTime());
            comment_content_tv.setText(itemData.getContent());

            if (StringUtils.isEmpty(itemData.getImgPath())){
                // Clearing the bound URL makes any still-pending load for this holder return
                // without touching the layout.
                boundImgUrl = null;
                nine_grid.setVisibility(View.GONE);
                img_one.setVisibility(View.GONE);
            }else{
                String validImgPaths = itemData.getImgPath();
                // For example, "a.jpg,b.jpg" gives two Image entries with zero sizes and takes the
                // grid path, while "a.jpg" gives one entry and the single view.
                String[] paths = validImgPaths.split(",");
                List<Image> images = new ArrayList<>();
                List<String> listPaths = new ArrayList<>();
                if (paths!=null&&paths.length!=0){
                    listPaths = Arrays.asList(validImgPaths.split(","));
                }

                if (listPaths.size()>0){
                    for (String str : listPaths){
                        images.add(new Image(str,0,0));
                    }
                }

                if (images.size()>1){
                    nine_grid.setVisibility(View.VISIBLE);
                    img_one.setVisibility(View.GONE);
                    nine_grid.setImagesData(images);
                }else{
                    nine_grid.setVisibility(View.GONE);
                    img_one.setVisibility(View.VISIBLE);
                    // The single view opens the viewer on the first path only, splitting the
                    // current item's path again at tap time.
                    img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String validImgPaths = itemData.getImgPath();
                            String[] paths = validImgPaths.split(",");
                            List<String> listPaths = new ArrayList<>();
                            if (paths!=null&&paths.length!=0){
                                listPaths = Arrays.asList(validImgPaths.split(","));
                            }
                            ShowImageDetailsActivity.startActivity(mContext, new String[]{listPaths.get(0)}, 0);
                        }
                    });
                }

                ScreenTools.instance(MobSDK.getContext()).dip2px(10);

                // The first picture is probed even when the grid is shown, so img_one is also
                // resized while it is hidden.
                final String probeUrl = images.get(0).getUrl();
                boundImgUrl = probeUrl;
                Glide.with(mContext).load(probeUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A recycled holder may have been rebound to another item before this load
                        // finished; when the URL no longer matches, the result is skipped.
                        if (!probeUrl.equals(boundImgUrl)) {
                            return;
                        }

                        ViewGroup.LayoutParams vp = img_one.getLayoutParams();
                        // Display width in pixels; the cast needs mContext to be an Activity.
                        int screenWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();

                        // Landscape pictures wider than half the screen shrink to half its width
                        // and keep their aspect: on a 1080-pixel screen, an 800x400 picture
                        // becomes 540x270. Narrower landscape pictures, such as 400x200, keep
                        // their own size.
                        if (resource.getIntrinsicWidth()>resource.getIntrinsicHeight()){
                            //横图
                            if (resource.getIntrinsicWidth()>screenWidth/2){
                                Matrix matrix = new Matrix();
                                float scaleImg =  screenWidth/2.0f;
                                float sc = scaleImg / resource.getIntrinsicWidth();
                                resource.setBounds(0, 0, (int)(scaleImg), (int)(resource.getIntrinsicHeight() * sc));

                                vp.width =  (screenWidth/2);
                                vp.height = (int)(resource.getIntrinsicHeight() * sc);
                            }else{
                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                vp.width = (resource.getIntrinsicWidth());
                                vp.height = (resource.getIntrinsicHeight());
                            }

                        }else{
                            //竖图
                            Matrix matrix = new Matrix();
                            // Square and portrait pictures always take a third of the screen
                            // width, scaled up or down: on 1080 pixels, a 300x600 picture becomes
                            // 360x720.
                            float scaleImg = screenWidth/3.0f;
                            float sc = scaleImg / resource.getIntrinsicWidth();

                            resource.setBounds(0, 0, (int)(scaleImg), (int)(resource.getIntrinsicHeight() * sc));

                            vp.width = (int) (scaleImg);
                            vp.height = (int)(resource.getIntrinsicHeight() * sc);
                        }

                        // The second Glide load fills img_one only after its size has been set
                        // from the probe.
                        img_one.setLayoutParams(vp);
                        Glide.with(mContext).load(images.get(0).getUrl()).into(img_one);
                    }
                });

                nine_grid.setGap(5);
                // A grid tap opens the viewer on all the pictures, starting at the tapped index.
                nine_grid.setItemClick(new NineGridlayout.ItemClick() {
                    @Override
                    public void itemClick(int index) {
                        List<String> urls = new ArrayList<>();
                        for (Image image : images) {
                            urls.add(image.getUrl());
                        }
                        ShowImageDetailsActivity.startActivity(mContext, urls.toArray(new String[images.size()]), index);
                    }
                });

            }

        }

        @Override
        public void onClick(View v) {

        }
    }
}
