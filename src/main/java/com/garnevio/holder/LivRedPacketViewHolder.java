/*
 * Binds a live-room chat row that announces a red packet: the sender's level badge, a name line
 * built from spans, the note text and a packet image. onBindData builds the name from the colored
 * name, then adds an optional fixed badge image when the IM number has five characters, then an
 * optional seal image loaded from a URL. It then picks the packet artwork and note style from
 * state and redType. Tapping the row posts an event with the bound item and position on the
 * default EventBus, and the holder itself does nothing more.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.entity.event.channelRedBancketRefresh;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.utils.URLImageParser;

import org.greenrobot.eventbus.EventBus;

public class LivRedPacketViewHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.holder_live_message_red_packet;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<LiveMsgContentEntity>{

        /**
         * One LevelArrayUtil per holder, reused on every bind to turn level and sex into a badge
         * background.
         */
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
        private TextView tvName;
        private ImageView ivIcon;
        private ImageView img;
        private TextView tvContent;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            ivIcon = (ImageView)findViewById(R.id.iv_icon);
            tvName = (TextView)findViewById(R.id.tv_name);
            img = (ImageView)findViewById(R.id.img);
            tvContent = (TextView)findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(final LiveMsgContentEntity itemData) {
            ivIcon.setVisibility(View.VISIBLE);
            LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.userLevel,itemData.sex);
            ivIcon.setBackgroundResource(levelEntity.getBg());

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString spannableString = new SpannableString(itemData.name);
            // Name color follows the current room type held by LiveRoomManage: grey for CHANNEL
            // rooms, pale yellow for any other type, and the span covers the whole name.
            if (LiveRoomManage.getInstance().getLiveInfo().getType()== LiveTypeEnum.CHANNEL){
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            stringBuilder.append(spannableString);
            // Only a five-character IM number gets the badge, and a null number would throw here.
            // The placeholder characters are drawn over by the ImageSpan, so their text never
            // shows.
            if (itemData.getImNumber().length() == 5){
                SpannableString sp = new SpannableString("靓号");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_liang) ;
                // ImageSpan sizes itself from these bounds, so they are set to the drawable's
                // minimum size before the span is built.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                ImageSpan imageSpan = new ImageSpan(drawable);
                sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp);
            }

            if (!TextUtils.isEmpty(itemData.getSealImage())){
                SpannableString sp = new SpannableString("靓号");
                // The seal drawable comes from URLImageParser, keyed to the name TextView and its
                // text size. Its width is three times the text size, so 42px text gives a
                // 126px-wide seal.
                URLImageParser imageParser = new URLImageParser(tvName, mContext,(int)tvName.getTextSize());
                Drawable drawable = imageParser.getDrawable(itemData.getSealImage()) ;
                drawable.setBounds(0, 0,( (int)tvName.getTextSize())*3,0); //设置边界
                // ALIGN_BASELINE puts the seal's bottom on the text baseline instead of the line's
                // descent.
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                sp.setSpan(imageSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp);
            }

            tvName.setText(stringBuilder);
            tvContent.setText(itemData.note);

            // State 0 shows the _nor artwork and a light note color, and any other state shows the
            // _sel artwork. redType 1 to 4 each pick one drawable, and any other value leaves the
            // image as it was.
            if (itemData.state == 0){

                if (itemData.redType==1){
                    img.setImageResource(R.drawable.red_pin_nor);
                }else if (itemData.redType==2){
                    img.setImageResource(R.drawable.red_ordinary_nor);
                }else if (itemData.redType==3){
                    img.setImageResource(R.drawable.red_ling_nor);
                }else if (itemData.redType==4){
                    img.setImageResource(R.drawable.red_special_nor);
                }
                tvContent.setTextColor(Color.parseColor("#ffdcac"));
            }else {

                if (itemData.redType==1){
                    img.setImageResource(R.drawable.red_pin_sel);
                }else if (itemData.redType==2){
                    img.setImageResource(R.drawable.red_ordinary_sel);
                }else if (itemData.redType==3){
                    img.setImageResource(R.drawable.red_ling_sel);
                }else if (itemData.redType==4){
                    img.setImageResource(R.drawable.red_special_sel);
                }
                // This overrides the note set earlier in the same bind, so rows in any nonzero
                // state show an empty content line.
                tvContent.setText(null);
                tvContent.setTextColor(Color.parseColor("#EA4122"));
            }
        }

        @Override
        public void onClick(View v) {
            Log.e("--->>>>0",""+position);
            // Hands the bound item and its position to whichever EventBus subscriber handles
            // channelRedBancketRefresh, because the holder takes no action of its own.
            EventBus.getDefault().post(new channelRedBancketRefresh(itemData,position));

        }




    }
}
