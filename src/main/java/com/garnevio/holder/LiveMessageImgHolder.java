/*
 * Binds a live-room chat row whose message is an image: the sender's level badge, a styled name
 * line built as in the red packet row, and the picture whose source is the message's text field.
 * Glide first fetches the picture into a SimpleTarget to learn its size, the ImageView is sized to
 * fit at most half the screen width, then Glide loads the same source into the view. boundItem
 * records the latest bound item so a late callback for a rebound row is dropped. Tapping opens
 * that single image in ShowImageDetailsActivity.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.garnevio.R;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.utils.URLImageParser;

public class LiveMessageImgHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.holder_live_message_img;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<LiveMsgContentEntity>{

        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
        private TextView tvName;
        private ImageView ivIcon;
        private ImageView img;
        /**
         * The item from the most recent bind, compared by reference inside the Glide callback.
         */
        private LiveMsgContentEntity boundItem;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            ivIcon = (ImageView) findViewById(R.id.iv_icon);
            tvName = (TextView) findViewById(R.id.tv_name);
            img = (ImageView)findViewById(R.id.img);
        }

        @Override
        protected void onBindData(LiveMsgContentEntity itemData) {

            // Must be set before the load starts, so that the callback for this bind sees it as
            // current.
            boundItem = itemData;
            ivIcon.setVisibility(View.VISIBLE);
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.userLevel,itemData.sex);
            ivIcon.setBackgroundResource(levelEntity.getBg());

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(itemData.name);
            // Grey name for CHANNEL rooms, pale yellow for any other room type, read from
            // LiveRoomManage at bind time.
            if (LiveRoomManage.getInstance().getLiveInfo().getType()== LiveTypeEnum.CHANNEL){
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            stringBuilder.append(spannableString);
            // A five-character IM number adds the badge image. The placeholder text under the
            // ImageSpan is never visible.
            if (itemData.getImNumber().length() == 5){
                SpannableString sp = new SpannableString("靓号");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_liang) ;
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp);
            }

            if (!TextUtils.isEmpty(itemData.getSealImage())){
                // The seal image is as wide as three times the name text size, so a 40px size
                // gives 120px, and it sits on the text baseline.
                SpannableString sp = new SpannableString("盖章");
                URLImageParser imageParser = new URLImageParser(tvName, mContext,(int)tvName.getTextSize());
                Drawable drawable = imageParser.getDrawable(itemData.getSealImage()) ;

                drawable.setBounds(0, 0,( (int)tvName.getTextSize())*3,0); //设置边界
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                drawable.setBounds(0, 0,( (int)tvName.getTextSize())*3,0); //设置边界
                sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp);
            }

            tvName.setText(stringBuilder);
            // itemData.text is handed to Glide as the image source for this message type.
            Glide.with(mContext).load(itemData.text).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // If the holder was rebound before this load finished, the result belongs to
                    // an older item and must not resize the view.
                    if (boundItem != itemData) {
                        return;
                    }
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    // mContext is cast to Activity here. The width is the default display's width
                    // in pixels.
                    int width = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
                    // Images wider than half the screen shrink with their aspect kept: a 1080px
                    // screen and an 800x600 image give b = 540/800 = 0.675 and a 540x405 view.
                    // Narrower images keep their intrinsic size.
                    if (resource.getIntrinsicWidth() > width/2){
                        float b = (float) width/2f / (resource.getIntrinsicWidth());
                        resource.setBounds(0, 0, width/2, (int) (resource.getIntrinsicHeight() * b));
                        params.width = width/2;
                        params.height = (int) (resource.getIntrinsicHeight() * b);

                    }else{
                        resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                        params.width = resource.getIntrinsicWidth();
                        params.height = resource.getIntrinsicHeight();
                    }
                    img.setLayoutParams(params);
                    // The sized view then gets a second Glide load of the same source, which draws
                    // it. The resource from this callback is used only for measuring.
                    Glide.with(mContext).load(itemData.text).into(img);

                }
            });

        }

        @Override
        public void onClick(View v) {
            // Opens the detail screen with a one-element array holding this image's source,
            // starting at index 0.
            ShowImageDetailsActivity.startActivity(mContext,new String[]{itemData.text},0);
        }
    }
}
