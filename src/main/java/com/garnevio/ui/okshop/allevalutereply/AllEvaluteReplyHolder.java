/*
 * Binds rows of a reply list. One row type shows a product comment as a header and the other shows
 * a single reply, and both share one layout that switches between two sub-layouts. onBindData
 * picks the branch by whether the item carries a NewShopGoodsCommentBean. The header branch fills
 * the avatar, masked nick, time, text, images and like and reply counts; the reply branch fills
 * the sender and, when needed, a masked target name in front of the text. Taps are not handled
 * here but passed to the listener given to the constructor, as an integer code plus an optional
 * Bundle.
 */
package com.garnevio.ui.okshop.allevalutereply;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.widget.nineGrid.Image;
import com.garnevio.widget.nineGrid.NineGridlayout;
import com.garnevio.widget.nineGrid.QPImageView;
import com.garnevio.widget.nineGrid.ScreenTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Factory used by the framework's recycler adapter: it supplies the row layout and creates a
 * commentHolder for each inflated row, passing on the listener that the inner holder reads as
 * onEventListener.
 */
public class AllEvaluteReplyHolder extends IViewHolder<OnHolderListener> {

    public AllEvaluteReplyHolder(OnHolderListener onEventListener) {
        super(onEventListener);
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new commentHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_evalute_reply;
    }

    /**
     * Keeps the views of both sub-layouts, found once in initView. Because a row view may be
     * recycled, each bind sets the visibility of both sub-layouts again.
     */
    class commentHolder extends XViewHolder<EvaluteReplyBean> {

        public commentHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        ImageView comment_cover_img;

        ImageView comment_dz_img;

        TextView comment_name_tv;

        TextView comment_time_tv;

        TextView comment_content_tv;

        NineGridlayout nine_grid;

        QPImageView img_one;

        TextView reply_btn;

        TextView fabulous_btn;

        /**
         * layout1 holds the comment header views and layout2 the reply views; each bind shows
         * exactly one of them.
         */
        View layout1;

        View layout2;

        ImageView reply_cover_img;

        TextView reply_name_tv;

        TextView reply_content_tv;

        View reply_reply_btn;

        @Override
        protected void initView(View view) {
            layout1 = findViewById(R.id.layout1);
            comment_cover_img = (ImageView) findViewById(R.id.comment_cover_img);
            comment_dz_img = (ImageView) findViewById(R.id.comment_dz_img);
            comment_name_tv = (TextView) findViewById(R.id.comment_name_tv);
            comment_time_tv = (TextView) findViewById(R.id.comment_time_tv);
            comment_content_tv = (TextView) findViewById(R.id.comment_content_tv);
            nine_grid = (NineGridlayout) findViewById(R.id.nine_grid);
            img_one = (QPImageView) findViewById(R.id.img_one);
            reply_btn = (TextView) findViewById(R.id.button1);
            fabulous_btn = (TextView) findViewById(R.id.button2);

            layout2 = findViewById(R.id.layout2);
            reply_cover_img = (ImageView) findViewById(R.id.reply_cover_img);
            reply_name_tv = (TextView) findViewById(R.id.reply_name_tv);
            // The reply body is written into the view with id reply_time_tv.
            reply_content_tv = (TextView) findViewById(R.id.reply_time_tv);
            reply_reply_btn = findViewById(R.id.replyButton);
        }

        /**
         * Clicks on the whole row are not used; each button gets its own listener while binding.
         */
        @Override
        public void onClick(View v) {
        }

        @Override
        protected void onBindData(EvaluteReplyBean itemData) {
            // The presenter wraps the comment itself in an item whose NewShopGoodsCommentBean is
            // set. A non-null bean therefore marks the header row, and null marks a reply.
            NewShopGoodsCommentBean newShopGoodsCommentBean = itemData.getNewShopGoodsCommentBean();
            if (newShopGoodsCommentBean!=null){
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                bindItemTitle(newShopGoodsCommentBean);
            }else {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                bindItemReply(itemData);
            }
        }

        /**
         * Keeps the first two characters of a name and appends "***". Shorter names keep all their
         * characters: "abcdef" gives "ab***", "x" gives "x***", and null gives an empty string.
         */
        private String getName(String name){
            String tempName = "";
            if (name == null) return tempName;
            if (name.length()>2){
                tempName =name.substring(0,2) + "***";
            }else {
                tempName = name + "***";
            }
            return tempName;
        }

        private void bindItemReply(EvaluteReplyBean itemData){
            X.image().loadCircleImage(reply_cover_img,itemData.getFromUserImage());
            reply_name_tv.setText(getName(itemData.getFromUserName()));
            // The presenter sets getUserId to the comment author's id. A reply aimed at the author
            // shows only its content; a reply to anyone else gets the " 回复 " marker and the
            // target's masked name in front.
            if (itemData.getToUserId().equals(itemData.getUserId())){
                reply_content_tv.setText(itemData.getReplyCommentContent());
            }else {
                String toName = getName(itemData.getToUserName()) +":" + "  ";
                String toContent = itemData.getReplyCommentContent();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(" 回复 ");
                stringBuffer.append(toName);
                stringBuffer.append(toContent);
                SpannableString spannableString = new SpannableString(stringBuffer.toString());
                int colorPrimary3 = Color.parseColor("#4F4F4F");
                // The spans split the text into three ranges. With toName "ab***:  " (8 chars)
                // after the 4-char marker, they cover [0,4), [4,12) and [12,end), and only the
                // middle range gets the second color.
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary3), 0, " 回复 ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int colorPrimary2 = Color.parseColor("#0B69FF");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary2), " 回复 ".length(), " 回复 ".length()+toName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int colorPrimary = Color.parseColor("#4F4F4F");
                spannableString.setSpan(new ForegroundColorSpan(colorPrimary), " 回复 ".length()+toName.length(), stringBuffer.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                reply_content_tv.setText(spannableString);
            }

            // The signed-in user cannot answer their own reply. The button is set INVISIBLE, so it
            // keeps its space, and its listener is cleared so a recycled view does not keep one
            // from an earlier item.
            if (UserInfoUtil.getUserInfo().getUid().equals(itemData.getFromUserId())){
                reply_reply_btn.setOnClickListener(null);
                reply_reply_btn.setVisibility(View.INVISIBLE);
            }else {
                reply_reply_btn.setVisibility(View.VISIBLE);
                reply_reply_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Event code 3 carries the reply id and the sender's masked name to the
                        // listener.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id",itemData.getId());
                        bundle.putSerializable("fromUserName",getName(itemData.getFromUserName()));
                        onEventListener.onInteractionHolder(3,bundle);
                    }
                });
            }
        }

        /**
         * Fills the header row. The nick is masked inline with the same two-character rule as
         * getName.
         */
        private void bindItemTitle(NewShopGoodsCommentBean itemData){
            X.image().loadCircleImage(comment_cover_img,itemData.getAvatar());
            if (itemData.getUserNick().length()>2){
                comment_name_tv.setText(itemData.getUserNick().substring(0,2) + "***");
            }else {
                comment_name_tv.setText(itemData.getUserNick() + "***");
            }
            comment_time_tv.setText(itemData.getCreateTime());
            comment_content_tv.setText(itemData.getContent());
            List<Image> images = new ArrayList<>();
            // An empty image path hides both image views. Otherwise the comma-separated path
            // becomes a list of Image entries, one per URL.
            if (StringUtils.isEmpty(itemData.getImgPath())){
                nine_grid.setVisibility(View.GONE);
                img_one.setVisibility(View.GONE);
            }else {
                String imgs = itemData.getImgPath();
                String[] imgsArray = imgs.split(",");
                List<String> list = new ArrayList<String>();
                if(imgs != null && imgs.length() != 0){
                    list = Arrays.asList(imgsArray);
                }
                if (list.size()>0){
                    for (String url:list){
                        images.add(new Image(url,0,0));
                    }
                }
                // Two or more images go into the nine-grid. A single image uses img_one, whose
                // size is set once Glide has loaded the picture below.
                if (images.size()>1){
                    nine_grid.setVisibility(View.VISIBLE);
                    img_one.setVisibility(View.GONE);
                    nine_grid.setImagesData(images);
                }else {
                    nine_grid.setVisibility(View.GONE);
                    img_one.setVisibility(View.VISIBLE);
                    img_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is split again when the image is tapped, and only the first
                            // URL is opened, at index 0.
                            String imgs = itemData.getImgPath();
                            String[] imgsArray = imgs.split(",");
                            List<String> list = new ArrayList<String>();
                            if(imgs != null && imgs.length() != 0){
                                list = Arrays.asList(imgsArray);
                            }
                            ShowImageDetailsActivity.startActivity(mContext, new String[]{list.get(0)}, 0);
                        }
                    });
                }
                ScreenTools.instance(MobSDK.getContext()).dip2px(10);
                // The first image is loaded into a SimpleTarget so its intrinsic size can be read
                // before img_one is sized. The same URL is then loaded a second time straight into
                // img_one. This step also runs when the images go to the nine-grid.
                Glide.with(mContext)
                        .load(images.get(0).getUrl())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                ViewGroup.LayoutParams layoutParams = img_one.getLayoutParams();
                                int width = ((Activity)(mContext)).getWindowManager().getDefaultDisplay().getWidth();  //获取屏幕宽度

                                if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight())//图片的宽大于图片的高
                                {
                                    // A landscape image wider than half the screen is scaled down
                                    // to half the screen width, keeping its aspect ratio. With a
                                    // 1080 px screen and an 800x400 image, sy = 540/800 = 0.675,
                                    // giving 540x270; narrower landscape images keep their
                                    // intrinsic size.
                                    if (resource.getIntrinsicWidth() > width/ 2)
                                    {
                                        Matrix matrix = new Matrix();

                                        // 计算缩放比例
                                        float sy = (((float) width / (float) 2) / (float) resource.getIntrinsicWidth());

                                        // 设置缩放比例
                                        int newWidth = width/ 2;
                                        int newHeigth = (int) (resource.getIntrinsicHeight() * sy);
                                        resource.setBounds(0,0,newWidth,newHeigth);
                                        layoutParams.width = newWidth;
                                        layoutParams.height = newHeigth;

                                    }else {
                                        resource.setBounds(0,0,resource.getMinimumWidth(),resource.getMinimumHeight());

                                        layoutParams.width = resource.getIntrinsicWidth();
                                        layoutParams.height = resource.getIntrinsicHeight();

                                    }


                                } else {
                                    // Portrait or square images are always scaled, up or down, to
                                    // a third of the screen width. A 300x600 image on a 1080 px
                                    // screen gives sy = 360/300 = 1.2 and a 360x720 view.
                                    Matrix matrix = new Matrix();

                                    // 计算缩放比例
                                    float sy = (((float) width / (float) 3) / (float) resource.getIntrinsicWidth());
                                    // 设置缩放比例
                                    int newWidth = width/3;
                                    int newHeigth = (int) (resource.getIntrinsicHeight() * sy);

                                    resource.setBounds(0,0,newWidth,newHeigth);
                                    layoutParams.width = newWidth;
                                    layoutParams.height = newHeigth;

                                }

                                // The new width and height only take effect in layout once the
                                // params are applied back to the view.
                                img_one.setLayoutParams(layoutParams);

                                Glide.with(mContext).load(images.get(0).getUrl()).into(img_one);

                            }
                        });


                nine_grid.setGap(5);//图片之间的间距
                // Tapping a grid cell opens every image URL in order, starting at the tapped index
                // i.
                nine_grid.setItemClick(new NineGridlayout.ItemClick() {
                    @Override
                    public void itemClick(int i) {
                        List<String> imgs = new ArrayList<>();
                        for (Image im:images){
                            imgs.add(im.getUrl());
                        }
                        String[] img = imgs.toArray(new String[images.size()]);
                        ShowImageDetailsActivity.startActivity(mContext, img, i);
                    }
                });

            }
            // The counts come from the bean as strings and go straight into setText.
            reply_btn.setText(itemData.getCommentReplyNum());
            fabulous_btn.setText(itemData.getCommentFabulousNum());
            // A hasFabulous of 1 means the current user has already liked the comment, and the
            // icon and text color follow that flag.
            if (itemData.getHasFabulous() == 1){
                fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moving_btn_like_sel, 0, 0, 0);
                fabulous_btn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_tab_layout_indicator));
            }else {
                fabulous_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moving_btn_like_nor, 0, 0, 0);
                fabulous_btn.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorText_a9));
            }
            reply_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 asks the listener to reply to the comment itself, with no bundle.
                    onEventListener.onInteractionHolder(2,null);
                }
            });

            fabulous_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sends code 1 when the comment is already liked and 0 otherwise, with
                    // the comment id, so the listener can choose between cancel and approve.
                    if (onEventListener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",itemData.getId());
                        if (itemData.getHasFabulous() == 1){
                            onEventListener.onInteractionHolder(1,bundle);
                        }else {
                            onEventListener.onInteractionHolder(0,bundle);
                        }

                    }
                }
            });

        }
    }
}
