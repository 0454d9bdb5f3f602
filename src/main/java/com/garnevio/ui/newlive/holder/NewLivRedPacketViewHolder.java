/*
 * Binds one red-packet chat message into a row: the sender's level badge, a styled sender name
 * with optional image badges, the message note, and a packet icon chosen from the packet type and
 * its state. The outer holder supplies the layout and builds the inner ViewHolder. The framework
 * then calls initView to look up the child views and onBindData for each item shown. A tap on the
 * row posts a channelRedBancketRefresh event carrying the bound item and its position, and leaves
 * the reaction to whatever subscribes on the EventBus.
 */
package com.garnevio.ui.newlive.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.event.channelRedBancketRefresh;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.utils.URLImageParser;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 红包
 */
public class NewLivRedPacketViewHolder extends IViewHolder {
    
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_live_message_red_packet;
    }

    public class ViewHolder extends XViewHolder<LiveMsgContentEntity> {
        /**
         * Each ViewHolder gets its own helper, which maps a user level and sex to an entity whose
         * getBg() gives the badge background resource.
         */
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
        private ImageView ivIcon;
        private TextView tvName, tvContent;
        private ImageView img;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View contentView) {
            ivIcon = (ImageView) findViewById(R.id.iv_icon);
            tvName = (TextView) findViewById(R.id.tv_name);
            img = (ImageView) findViewById(R.id.img);
            tvContent = (TextView) findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(LiveMsgContentEntity itemData) {
            ivIcon.setVisibility(View.VISIBLE);
            // The badge background is set on every bind, so a recycled row does not keep the
            // previous sender's level.
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.userLevel, itemData.sex);
            ivIcon.setBackgroundResource(levelEntity.getBg());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString itemTime = new SpannableString(itemData.name);
            // The name colour depends on the current room: a "channel" room uses grey and any
            // other type uses light yellow. getHolderEntity() and its channel type must be
            // non-null before binding, or the equals call throws.
            if(LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")){
                itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else {
                itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(itemTime);
            // The image span covers the whole placeholder text, so only the drawable is drawn. It
            // is added only when the IM number has exactly five characters: "12345" gets it and
            // "123456" does not.
            if (itemData.getImNumber().length() == 5) {
                SpannableString itemTime1 = new SpannableString("靓号");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_liang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemTime1.setSpan(new ImageSpan(drawable), 0, itemTime1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(itemTime1);
            }
            if (!TextUtils.isEmpty(itemData.getSealImage())) {
                SpannableString itemTime1 =new SpannableString("靓号");

                // The seal drawable comes from URLImageParser, built with the name view and its
                // text size. It is bounded three text sizes wide and zero tall, and drawn on the
                // baseline over its placeholder text.
                URLImageParser p=new URLImageParser(tvName,mContext,(int) (tvName.getTextSize()));
                Drawable drawable= p.getDrawable(itemData.getSealImage());
                drawable.setBounds(0, 0, (int) tvName.getTextSize()*3, 0);
                itemTime1.setSpan(new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE), 0, itemTime1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(itemTime1);
            }
            tvName.setText(builder);



            tvContent.setText(itemData.note);
            // State 0 picks the "nor" icon for redType 1 to 4 and keeps the note. Any other state
            // picks the "sel" icon and clears the note. A redType outside 1 to 4 sets no image, so
            // a recycled row keeps whatever icon it showed before.
            if (itemData.state == 0) {
                if (itemData.redType == 1) {
                    img.setImageResource(R.drawable.red_pin_nor);
                } else if (itemData.redType == 2) {
                    img.setImageResource(R.drawable.red_ordinary_nor);
                } else if (itemData.redType == 3) {
                    img.setImageResource(R.drawable.red_ling_nor);
                } else if (itemData.redType == 4) {
                    img.setImageResource(R.drawable.red_special_nor);
                }
                tvContent.setTextColor(Color.parseColor("#ffdcac"));
            } else {
                if (itemData.redType == 1) {
                    img.setImageResource(R.drawable.red_pin_sel);

                } else if (itemData.redType == 2) {
                    img.setImageResource(R.drawable.red_ordinary_sel);

                } else if (itemData.redType == 3) {
                    img.setImageResource(R.drawable.red_ling_sel);

                } else if (itemData.redType == 4) {
                    img.setImageResource(R.drawable.red_special_sel);
                }
                // In any non-zero state the content line ends up empty, even though the note was
                // set a few lines above.
                tvContent.setText(null);
                tvContent.setTextColor(Color.parseColor("#EA4122"));

            }
        }

        @Override
        public void onClick(View v) {
            // position and itemData are the values from the most recent bind, and the event
            // subscriber receives both.
            Log.e("--->>>>0", position + "");
            EventBus.getDefault().post(new channelRedBancketRefresh(itemData,position));
        }
    }
}
