/*
 * Binds one comment per row: avatar, masked author name, time, text, images, its nested reply
 * list, reply count and a like button. Image paths are split into a list. More than one image goes
 * to a nine-grid; otherwise the first goes to a single image view that Glide sizes from the screen
 * width. The row tag holds the bound bean so that a late image callback can tell whether the view
 * was rebound. Taps are not handled here but passed to the OnHolderListener as key 0, 1 or 2, with
 * the bean under "data".
 */
package com.velvotra.allevalute.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.garnevio.widget.nineGrid.ScreenTools;
import com.garnevio.widget.nineGrid.Image;
import com.velvotra.R;
import com.velvotra.allevalute.OnHolderListener;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluteAdapter extends BaseQuickAdapter<NewShopGoodsCommentBean, BaseViewHolder> {

    /**
     * Receives the taps reported by the click listeners set in convert.
     */
    private OnHolderListener onHolderListener;

    public AllEvaluteAdapter(int layoutResId, List<NewShopGoodsCommentBean> data, OnHolderListener onHolderListener) {
        super(layoutResId, data);
        this.onHolderListener = onHolderListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewShopGoodsCommentBean itemData) {
        ImageView comment_cover_img = (ImageView) holder.getView(R.id.comment_cover_img);
        ImageView comment_dz_img = (ImageView) holder.getView(R.id.comment_dz_img);
        TextView comment_name_tv = (TextView) holder.getView(R.id.comment_name_tv);
        TextView comment_time_tv = (TextView) holder.getView(R.id.comment_time_tv);
        TextView comment_content_tv = (TextView) holder.getView(R.id.comment_content_tv);
        NineGridlayout nineGridlayout = (NineGridlayout) holder.getView(R.id.nine_grid);


        // shown when the comment has a single image
        QPImageView imgOne = (QPImageView) holder.getView(R.id.img_one);

        TextView button1 = (TextView) holder.getView(R.id.button1);
        TextView button2 = (TextView) holder.getView(R.id.button2);

        TextView tv1 = (TextView) holder.getView(R.id.tv1);
        holder.setVisible(R.id.ext_layout, true);
        // The tag marks which bean this view currently shows; the Glide callback compares against
        // it to ignore an image loaded for a bean the view no longer holds.
        holder.itemView.setTag(itemData);

        // A new reply adapter is built on each bind, so the nested rows come only from this bean's
        // replies.
        RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        AllReplyAdapter adapter1 = new AllReplyAdapter(R.layout.holder_allreply_layout, new ArrayList<>());
        recyclerView1.setAdapter(adapter1);

        GarneVioManager.image().loadCircleImage(comment_cover_img, itemData.getAvatar());
        // Keeps the first two characters and appends "***": "abcdef" shows "ab***" and "a" shows
        // "a***".
        if (itemData.getUserNick().length() > 2) {
            comment_name_tv.setText(itemData.getUserNick().substring(0, 2) + "***");
        } else {
            comment_name_tv.setText(itemData.getUserNick() + "***");
        }
        comment_time_tv.setText(itemData.getCreateTime());
        comment_content_tv.setText(itemData.getContent());

        if (StrUtils.isEmpty(itemData.getImgPath())) {
            nineGridlayout.setVisibility(View.GONE);
            imgOne.setVisibility(View.GONE);
        } else {
            // The path string is split into one URL per image, and each becomes an Image with zero
            // width and height.
            List<String> imgs = StringTools.splitToList(itemData.getImgPath());
            List<Image> urlList = new ArrayList<>();
            if (imgs.size() > 0) {
                for (String url : imgs) {
                    urlList.add(new Image(url, 0, 0));
                }
            }
            // More than one image uses the nine-grid; otherwise the single image view shows the
            // first.
            if (urlList.size() > 1) {
                nineGridlayout.setVisibility(View.VISIBLE);
                imgOne.setVisibility(View.GONE);
                nineGridlayout.setImagesData(urlList);
            } else {
                nineGridlayout.setVisibility(View.GONE);
                imgOne.setVisibility(View.VISIBLE);
                imgOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap re-splits the path and opens the viewer on the first image at
                        // index 0.
                        List<String> imgs = StringTools.splitToList(itemData.getImgPath());
                        ShowImageDetailsActivity.startActivity(getContext(), new String[]{imgs.get(0)}, 0);
                    }
                });
            }


            // size the single image relative to the screen width
            ScreenTools.instance(getContext()).dip2px(10);
            // The drawable is fetched first only to read its size. The image view is resized and
            // then filled by a second Glide request.
            Glide.with(getContext()).load(urlList.get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    // The view was rebound to another bean while loading, so this result is
                    // dropped.
                    if (holder.itemView.getTag() != itemData) {
                        return;
                    }

                    ViewGroup.LayoutParams layoutParam = imgOne.getLayoutParams();
                    // Requires the adapter's context to be an Activity for this cast.
                    int layoutWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
                    // An image wider than it is tall shrinks to half the screen width, keeping its
                    // aspect ratio, when it is wider than half the screen. On a 1080 screen an
                    // 800x600 image gives scale 540/800 = 0.675 and a 540x405 view. A narrower one
                    // keeps its size, so 400x300 stays 400x300.
                    if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                        if (drawable.getIntrinsicWidth() > layoutWidth / 2) {
                            new Matrix();
                            float scale = (layoutWidth / 2.0F) / ((float) (drawable.getIntrinsicWidth()));
                            drawable.setBounds(0, 0, layoutWidth / 2, (int) (drawable.getIntrinsicHeight() * scale));
                            layoutParam.width = layoutWidth / 2;
                            layoutParam.height = (int) (drawable.getIntrinsicHeight() * scale);
                        } else {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            layoutParam.width = drawable.getIntrinsicWidth();
                            layoutParam.height = drawable.getIntrinsicHeight();
                        }
                    } else {
                        // A tall or square image takes a third of the screen width. On a 1080
                        // screen a 600x900 image gives scale 0.6 and a 360x540 view.
                        new Matrix();
                        float scale = (layoutWidth / 3.0F) / ((float) (drawable.getIntrinsicWidth()));
                        drawable.setBounds(0, 0, layoutWidth / 3, (int) (drawable.getIntrinsicHeight() * scale));
                        layoutParam.width = layoutWidth / 3;
                        layoutParam.height = (int) (drawable.getIntrinsicHeight() * scale);
                    }
                    imgOne.setLayoutParams(layoutParam);
                    Glide.with(getContext()).load(urlList.get(0).getUrl()).into(imgOne);
                }
            });


            nineGridlayout.setGap(5);
            // Opens the viewer with all image URLs, starting at the tapped position.
            nineGridlayout.setItemClick(new NineGridlayout.ItemClick() {
                @Override
                public void itemClick(int position) {
                    List<String> imgs = new ArrayList<>();
                    for (Image image : urlList) {
                        imgs.add(image.getUrl());
                    }
                    ShowImageDetailsActivity.startActivity(getContext(), imgs.toArray(new String[urlList.size()]), position);
                }
            });
        }
        // The comment author's id lets the reply adapter choose between its two reply formats.
        adapter1.setUserId(itemData.getUserId());
        adapter1.setList(itemData.getCommentReplies());
        adapter1.notifyDataSetChanged();
        tv1.setText(itemData.getCommentReplyNum());
        button2.setText(itemData.getCommentFabulousNum());
        // A flag of 1 marks the row as liked, with the selected icon and blue text; any other
        // value gets the plain icon and grey text.
        if (itemData.getHasFabulous() == 1) {
            button2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.moving_btn_like_sel, 0, 0, 0);
            button2.setTextColor(Color.parseColor("#0B69FF"));
        } else {
            button2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.moving_btn_like_nor, 0, 0, 0);
            button2.setTextColor(Color.parseColor("#a9a9a9"));
        }

        // button1 shows only when the numeric reply count is non-zero.
        if (itemData.getCommentReplyNumInt() != 0) {
            button1.setVisibility(View.VISIBLE);
        } else {
            button1.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", itemData);
                // Key 2: the activity opens the reply screen for this comment.
                onHolderListener.onInteractionHolder(2, bundle);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHolderListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", itemData);
                    // An already liked row sends key 1 to unlike; any other flag value sends key 0
                    // to like.
                    if (itemData.getHasFabulous() == 1) {
                        onHolderListener.onInteractionHolder(1, bundle);
                    } else {
                        onHolderListener.onInteractionHolder(0, bundle);
                    }
                }
            }
        });
    }

}
