/*
 * Row factory and binder for a list of goods comments. The outer class supplies the layout and
 * creates a commentHolder, which binds one NewShopGoodsCommentBean per row. Binding masks the
 * nickname, shows the comment's images either in a nine-cell grid or as one sized image, fills a
 * nested reply list, and styles the like button from the liked flag. Taps on the row and on the
 * like button go to the OnHolderListener as numeric codes, with the comment in a Bundle under
 * "data", so the hosting screen decides what happens.
 */
package com.garnevio.ui.okshop.allevalute;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.garnevio.ui.okshop.allevalutereply.AllReplyAdapter;
import com.garnevio.ui.okshop.allevalutereply.OnHolderListener;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.NineGridlayout;
import com.garnevio.widget.nineGrid.QPImageView;
import com.garnevio.widget.nineGrid.ScreenTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewShopAllEvaluteHolder extends IViewHolder<OnHolderListener> {

    public NewShopAllEvaluteHolder() {
    }

    public NewShopAllEvaluteHolder(OnHolderListener listener) {
        super(listener);
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new commentHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_goodsinfo_comment_layout;
    }

    /**
     * Holds the views of one row. onBindData can run again on a recycled row, so each branch sets
     * every visibility it depends on instead of relying on the previous state.
     */
    class commentHolder extends XViewHolder<NewShopGoodsCommentBean> {
        ImageView comment_cover_img;
        ImageView comment_dz_img;
        TextView comment_name_tv;
        TextView comment_time_tv;
        TextView comment_content_tv;
        NineGridlayout nine_grid;
        QPImageView img_one;
        RecyclerView recyclerView;
        AllReplyAdapter mReplyAdapter;
        TextView reply_btn;
        TextView reply_num_tv;
        TextView fabulous_btn;
        /**
         * URL of the first image from the last bind, or null for a comment without images.
         */
        String oneImageUrl;
        public commentHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            comment_cover_img=findViewById(R.id.comment_cover_img);
            comment_dz_img=findViewById(R.id.comment_dz_img);
            comment_name_tv=findViewById(R.id.comment_name_tv);
            comment_time_tv=findViewById(R.id.comment_time_tv);
            comment_content_tv=findViewById(R.id.comment_content_tv);
            nine_grid = (NineGridlayout) findViewById(R.id.nine_grid);
            img_one=(QPImageView) findViewById(R.id.img_one);
            recyclerView=findViewById(R.id.recyclerView);
            // The nested reply list is made non-focusable so it does not take focus from the outer
            // comment list.
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            // One reply adapter is created per holder and reused across binds; onBindData only
            // swaps its data.
            mReplyAdapter = new AllReplyAdapter(v.getContext());
            recyclerView.setAdapter(mReplyAdapter);
            findViewById(R.id.ext_layout).setVisibility(View.VISIBLE);
            reply_btn=findViewById(R.id.button1);
            reply_num_tv=findViewById(R.id.tv1);
            fabulous_btn=findViewById(R.id.button2);

        }

        @Override
        protected void onBindData(final NewShopGoodsCommentBean itemData) {
            X.image().loadCircleImage(comment_cover_img,itemData.getAvatar());
            // Keeps at most the first two characters and always appends "***", so "abcdef" shows
            // as "ab***" and "ab" as "ab***".
            if(itemData.getUserNick().length()>2){
                comment_name_tv.setText(itemData.getUserNick().substring(0,2)+"***");
            }else {
                comment_name_tv.setText(itemData.getUserNick()+"***");
            }
            comment_time_tv.setText(itemData.getCreateTime());
            comment_content_tv.setText(itemData.getContent());
            // With no image string, both image views are hidden and oneImageUrl is cleared, so a
            // pending Glide result for an earlier item is discarded.
            if (StringUtils.isEmpty(itemData.getImgPath())){
                oneImageUrl = null;
                nine_grid.setVisibility(View.GONE);
                img_one.setVisibility(View.GONE);
            }else {
                String imgStrs = itemData.getImgPath();
                String[] images = imgStrs.split(",");
                List<String>imageStrs=new ArrayList<>();
                if (imgStrs != null && imgStrs.length() != 0) {
                    imageStrs = Arrays.asList(imgStrs.split(","));
                }
                final List<Image> imageList = new ArrayList<>();
                if (imageStrs.size() > 0) {
                    for (String url : imageStrs) {
                        imageList.add(new Image(url,0,0));
                    }
                }
                // Two or more comma-separated URLs use the grid, and exactly one uses img_one. For
                // example, "u1,u2" gives the grid and "u1" gives the single view.
                if (imageList.size() > 1) {
                    nine_grid.setVisibility(View.VISIBLE);
                    img_one.setVisibility(View.GONE);
                    nine_grid.setImagesData(imageList);
                } else{
                    nine_grid.setVisibility(View.GONE);
                    img_one.setVisibility(View.VISIBLE);
                    // Opens the image viewer on the first URL of the path, at index 0.
                    img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String imgStr = itemData.getImgPath();
                            String[] images = imgStr.split(",");
                            List<String> imageStr = new ArrayList<>();
                            if (imgStr != null && imgStr.length() != 0) {
                                imageStr = Arrays.asList(imgStr.split(","));
                            }
                            ShowImageDetailsActivity.startActivity(mContext, new String[]{imageStr.get(0)}, 0);
                        }
                    });
                }
                int imgWidth = ScreenTools.instance(MobSDK.getContext()).dip2px(10);
                // The first image is loaded, and img_one is sized for every non-empty path,
                // including the grid case where img_one stays hidden.
                final String firstUrl = imageList.get(0).getUrl();
                oneImageUrl = firstUrl;
                Glide.with(mContext).load(firstUrl).into(new SimpleTarget<Drawable>(){
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Ignore results for an item this row no longer shows.
                        if (!firstUrl.equals(oneImageUrl)) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = img_one.getLayoutParams();
                        WindowManager wm = ((Activity) mContext).getWindowManager();
                        int width = wm.getDefaultDisplay().getWidth();
                        // A landscape image wider than half the screen is shrunk to half the
                        // screen width, keeping its aspect ratio. On a 1080 px screen, an 800x400
                        // image scales by 540/800 = 0.675 to 540x270.
                        if(resource.getIntrinsicWidth()>resource.getIntrinsicHeight()){
                            if(resource.getIntrinsicWidth()>width/2){
                                // 原图宽度大于屏幕宽度的一半
                                Matrix matrix = new Matrix();
                                // 计算出需要缩放的比例
                                float scaleWidth = (width / 2.0F) / resource.getIntrinsicWidth();
                                // 缩放后图片的宽
                                int newWidth = (int) (width / 2.0F);
                                // 缩放后图片的高
                                int newHeight = (int) (resource.getIntrinsicHeight()* scaleWidth);
                                // 按照固定大小对图片进行缩放
                                resource.setBounds(0, 0, newWidth,newHeight);
                                layoutParams.width = newWidth;
                                layoutParams.height = newHeight;
                            }else{
                                // 原图宽度小于等于屏幕宽度的一半
                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                layoutParams.width = resource.getIntrinsicWidth();
                                layoutParams.height = resource.getIntrinsicHeight();
                            }
                        }else{
                            // Portrait and square images, whose width is not greater than their
                            // height, are scaled to one third of the screen width. On a 1080 px
                            // screen, a 600x900 image scales by 360/600 = 0.6 to 360x540.
                            Matrix matrix = new Matrix();
                            // 计算出需要缩放的比例
                            float scaleWidth = (width / 3.0F) / resource.getIntrinsicWidth();
                            // 缩放后图片的宽
                            int newWidth = (int) (width / 3.0F);
                            // 缩放后图片的高
                            int newHeight = (int) (resource.getIntrinsicHeight()* scaleWidth);
                            // 按照固定大小对图片进行缩放
                            resource.setBounds(0, 0, newWidth, newHeight);
                            layoutParams.width = newWidth;
                            layoutParams.height = newHeight;
                        }
                        // The computed size is applied first; then the same URL is loaded again
                        // directly into img_one to display it.
                        img_one.setLayoutParams(layoutParams);
                        Glide.with(mContext).load(imageList.get(0).getUrl()).into(img_one);
                    }
                });
                nine_grid.setGap(5);
                // Tapping a grid cell opens the viewer over all of the comment's image URLs,
                // starting at the tapped index.
                nine_grid.setItemClick(new NineGridlayout.ItemClick() {
                    @Override
                    public void itemClick(int value) {
                        List<String> urlList=new ArrayList<>();
                        for (Image img:imageList){
                            urlList.add(img.getUrl());
                        }
                        String[] arrays= urlList.toArray(new String[imageList.size()]);
                        ShowImageDetailsActivity.startActivity(mContext,arrays,value);
                    }
                });
            }

            // The reply adapter receives the comment author's id along with the replies and is
            // refreshed as a whole on every bind.
            mReplyAdapter.setUserId(itemData.getUserId());
            mReplyAdapter.setDatas(itemData.getCommentReplies());
            mReplyAdapter.notifyDataSetChanged();

            reply_num_tv.setText(itemData.getCommentReplyNum());
            fabulous_btn.setText(itemData.getCommentFabulousNum());
            // A liked flag of 1 selects the filled icon and the indicator color; any other value
            // selects the plain icon and the colorText_a9 color.
            if(itemData.getHasFabulous()==1){
                fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moving_btn_like_sel, 0, 0, 0);
                fabulous_btn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_tab_layout_indicator));
            }else {
                fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moving_btn_like_nor, 0, 0, 0);
                fabulous_btn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorText_a9));
            }
            // The reply button shows only when the numeric reply count is non-zero; the text count
            // above comes from a separate getter.
            if(itemData.getCommentReplyNumInt()!=0){
                reply_btn.setVisibility(View.VISIBLE);
            }else {
                reply_btn.setVisibility(View.GONE);
            }
            // A row tap sends code 2 with the comment. Nothing is sent when no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onEventListener!=null){
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("data",itemData);
                        onEventListener.onInteractionHolder(2,bundle);
                    }
                }
            });
            fabulous_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onEventListener!=null){
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("data",itemData);
                        // The like button sends 1 when the comment is already liked and 0 when it
                        // is not, so the listener can tell an unlike from a like.
                        if(itemData.getHasFabulous()==1){
                            // 点过赞
                            onEventListener.onInteractionHolder(1,bundle);
                        }else {
                            // 没点赞
                            onEventListener.onInteractionHolder(0,bundle);
                        }
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {

        }
    }
}
