/*
 * Binds one image chat message: the sender's level badge; a clickable sender label made of name,
 * IM number, optional badges and a trailing colon; and the image itself, sized against the screen
 * once Glide delivers it. Tapping the name posts a ChannelUser event with the sender's id, and
 * tapping the row opens ShowImageDetailsActivity on the image URL. Before loading, the image view
 * is tagged with the bound item, so a late Glide result for an earlier item is ignored after the
 * row is recycled. The hosting Context must be an Activity, because the sizing code casts it to
 * read the display width.
 */
package com.garnevio.ui.newlive.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.garnevio.R;
import com.garnevio.entity.event.ChannelUser;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.NewLiveMessageAdapter;
import com.garnevio.utils.ImageSpanCentre;
import com.garnevio.utils.URLImageParser;
import com.garnevio.widget.LinkMovementClickMethod;

import org.greenrobot.eventbus.EventBus;

public class NewLiveMessageImgHolder extends IViewHolder {
    /**
     * This is the adapter handed in by whoever creates this holder type, and it is kept for the
     * holder's lifetime.
     */
    private final NewLiveMessageAdapter newLiveMessageAdapter;

    public NewLiveMessageImgHolder(NewLiveMessageAdapter newLiveMessageAdapter) {
        this.newLiveMessageAdapter = newLiveMessageAdapter;

    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_live_message_img;
    }

    public class ViewHolder extends XViewHolder<LiveMsgContentEntity> {

        private ImageView img;
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
        private ImageView ivIcon;
        private TextView tvName;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View contentView) {
            ivIcon = (ImageView) findViewById(R.id.iv_icon);
            tvName = (TextView) findViewById(R.id.tv_name);
            img = (ImageView) findViewById(R.id.img);
        }

        @Override
        protected void onBindData(LiveMsgContentEntity itemData) {
            ivIcon.setVisibility(View.VISIBLE);
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.userLevel, itemData.sex);
            ivIcon.setBackgroundResource(levelEntity.getBg());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The sender label is the name followed by the IM number in parentheses, for example
            // "name(12345)". The colour and click spans below both cover this whole string.
            SpannableString itemTime = new SpannableString(itemData.name + "(" + itemData.imNumber + ")");
            if(LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")){
                itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else {
                itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The clickable span lets a tap on the name alone post ChannelUser with the sender's
            // id, apart from the row click. updateDrawState repeats the channel-type colour
            // choice, because ClickableSpan's default styling would otherwise apply the link
            // colour and an underline. The underline is switched off here.
            itemTime.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if(LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")){
                        ds.setColor(Color.parseColor("#999999"));

                    }else {
                        ds.setColor(Color.parseColor("#ffe494"));
                    }
                    ds.setUnderlineText(false);
                }
            }, 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(itemTime);
            // The same five-character IM number test decides the badge. Here the placeholder has a
            // space on each side, and the span covers only characters 1 to 3, so the two spaces
            // remain as gaps around the badge.
            if (itemData.getImNumber().length() == 5) {
                SpannableString itemTime1 = new SpannableString(" 靓号 ");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_liang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTime1.setSpan(new ImageSpanCentre(drawable, 2), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(itemTime1);

            }
            // The seal URL is resolved through URLImageParser at the name's text size. It is drawn
            // on the baseline over its placeholder text, three text sizes wide and zero tall.
            if (!TextUtils.isEmpty(itemData.getSealImage())) {
                SpannableString itemTime1 =new SpannableString("盖章");

                URLImageParser p=new URLImageParser(tvName,mContext,(int) (tvName.getTextSize()));
                Drawable drawable= p.getDrawable(itemData.getSealImage());
                drawable.setBounds(0, 0, (int) tvName.getTextSize()*3, 0);
                ImageSpan span = new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE);
                drawable.setBounds(0, 0, (int) tvName.getTextSize()*3, 0);
                itemTime1.setSpan(span, 0, itemTime1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(itemTime1);

            }
            // The colon gets the same channel-dependent colour as the name, but it lies outside
            // the clickable span.
            SpannableString itemTime2 = new SpannableString("：");
            if(LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")){
                itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else {
                itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(itemTime2);
            tvName.setText(builder);
            // A TextView delivers touches to a ClickableSpan only through a movement method, and
            // LinkMovementClickMethod supplies that routing.
            tvName.setMovementMethod(LinkMovementClickMethod.getInstance());

            // The tag holds the item being bound. The Glide callback compares it by identity and
            // drops the result if the view has since been bound to another item.
            img.setTag(R.id.img, itemData);
            Glide.with(mContext).load(itemData.text)
                    .apply(new RequestOptions().placeholder(R.color.color_hint).error(R.color.color_hint).diskCacheStrategy(DiskCacheStrategy.ALL).transforms(new CenterCrop())).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (img.getTag(R.id.img) != itemData) {
                        return;
                    }
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    int widthPixels = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                    float imgRatio;
                    // An image wider than half the screen is scaled down to exactly half, keeping
                    // its aspect ratio. On a 1080-pixel screen an 800×600 image gives a ratio of
                    // 540/800 = 0.675, so the view becomes 540×405. An image narrower than 100 is
                    // scaled up to width 100, so 50×80 becomes 100×160. Anything in between keeps
                    // its intrinsic size.
                    if (resource.getIntrinsicWidth() > (widthPixels / 2)) {
                        imgRatio = widthPixels / 2.0f / resource.getIntrinsicWidth();
                        resource.setBounds(0, 0, widthPixels / 2, (int) (resource.getIntrinsicHeight() * imgRatio));
                        params.width = widthPixels / 2;
                        params.height = (int) (resource.getIntrinsicHeight() * imgRatio);
                    } else if (resource.getIntrinsicWidth() < 100) {
                        imgRatio = 100.0f / resource.getIntrinsicWidth();
                        params.width = 100;
                        params.height = (int) (resource.getIntrinsicHeight() * imgRatio);
                    } else {
                        resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                        params.width = resource.getIntrinsicWidth();
                        params.height = resource.getIntrinsicHeight();
                    }
                    img.setLayoutParams(params);
                    // The first load only supplies dimensions for the layout params. This second
                    // load puts the image into the view after those params are applied.
                    Glide.with(mContext).load(itemData.text).into(img);
                }
            });
        }

        @Override
        public void onClick(View v) {
            ShowImageDetailsActivity.startActivity(mContext, new String[]{itemData.text}, 0);
        }
    }
}
