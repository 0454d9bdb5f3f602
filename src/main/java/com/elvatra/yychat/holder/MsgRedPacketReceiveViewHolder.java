/*
 * Builds one styled line saying who received a red packet and shows it in a single text view of a
 * chat row. For type 2 packets, the line also says how fast the packet was emptied and adds a line
 * naming getFirstName(). addView inflates the row layout directly into itemView. Each onBindData
 * call builds a new SpannableStringBuilder from the bound MsgRedPacketReceiveEntity and sets it on
 * tvContent. The wording depends on getType() and on whether the logged-in user's IM id from
 * YChatApp.getInstance_1() matches the packet's sender or receiver id. Narrative pieces share one
 * color, and the label from getRedType() gets another.
 */
package com.elvatra.yychat.holder;

import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketReceiveEntity;

public class MsgRedPacketReceiveViewHolder extends MsgBaseViewHolder implements View.OnClickListener {
    /**
     * The one text view that receives the whole composed message on every bind.
     */
    private TextView tvContent;
    /**
     * Holds the entity from the most recent onBindData call; each bind replaces it before any text
     * is built.
     */
    private MsgRedPacketReceiveEntity redPacketReceiveEntity;
    private RelativeLayout lineView;

    public MsgRedPacketReceiveViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
    }

    @Override
    protected void addView() {
        // Inflated with a null parent, so the layout's root params are not applied; the
        // MATCH_PARENT width and WRAP_CONTENT height passed to addView below decide the size
        // instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_receive_redpacket_holder, null);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        lineView = (RelativeLayout) view.findViewById(R.id.line_view);
        itemView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindData(MsgEntity data) {
        // With a null message the method returns before touching tvContent, so the view keeps
        // whatever text it already showed.
        if (data == null) {
            return;
        }
        // The content object must be a non-null MsgRedPacketReceiveEntity. The cast throws
        // ClassCastException for any other type, and the branches below call its getters,
        // including equals on getSendNameId(), without checking for null.
        redPacketReceiveEntity = (MsgRedPacketReceiveEntity) data.getContentObj();
        // Created fresh for each bind, so no spans carry over. A combination that no branch below
        // handles leaves it empty, and tvContent gets empty text; one example is a type 1 packet
        // sent by someone else and received by a third user.
        SpannableStringBuilder spannableString=new SpannableStringBuilder();
        //领取红包信息
        if(redPacketReceiveEntity.getSendNameId().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
            //判断为个人红包
            if(redPacketReceiveEntity.getType()==1){
                // Reached when the current user sent the packet and getType() is 1. The line reads
                // receiver name + "领取了你的" + label; for example, receiver A with redType 3 gives
                // "A领取了你的口令红包".
                spannableString.clear();
                SpannableString spanString= new SpannableString(redPacketReceiveEntity.getReceiveName() + "领取了你的");
                // The span covers the whole piece and uses SPAN_EXCLUSIVE_EXCLUSIVE. Once the
                // pieces are appended to the builder, each color stays on its own piece and does
                // not spread onto text appended next to it.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(spanString);
                // Starts as "红包" so a redType outside 1 to 4 still yields a label; case 2 sets the
                // same value again.
                String note ="红包";
                switch (redPacketReceiveEntity.getRedType()){
                    case 1:
                        note="拼手气红包";
                        break;
                    case 2:
                        note="红包";
                        break;
                    case 3:
                        note="口令红包";
                        break;
                    case 4:
                        note="吉祥如意红包";
                        break;
                }
                SpannableString spanString3= new SpannableString( note);
                // The label is the only piece painted in this second color, so within the line
                // only the packet kind is set off from the narrative text.
                spanString3.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, spanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(spanString3);
            }
            // 判断为群红包
            else if(redPacketReceiveEntity.getType()==2){
                if(redPacketReceiveEntity.getSendNameId().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
                    // Group packet (getType() 2) sent by the current user. The line begins "你的",
                    // then the label, then the timing suffix and the 手气王 line added in the try
                    // block below.
                    spannableString.clear();
                    SpannableString spanString= new SpannableString("你的");
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString);
                }else {
                    spannableString.clear();
                    SpannableString spanString= new SpannableString(redPacketReceiveEntity.getSendName()+"的");
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString);
                }
                String note ="红包";
                // The same redType-to-label switch appears in each of the four branches of this
                // method, so a new or renamed packet kind has to be changed in every copy to keep
                // the wording consistent.
                switch (redPacketReceiveEntity.getRedType()){
                    case 1:
                        note="拼手气红包";
                        break;
                    case 2:
                        note="红包";
                        break;
                    case 3:
                        note="口令红包";
                        break;
                    case 4:
                        note="吉祥如意红包";
                        break;
                }
                SpannableString spanString3= new SpannableString( note);
                spanString3.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, spanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(spanString3);
                // Any exception thrown while adding the timing and top-receiver pieces is only
                // printed. The prefix and label appended above stay in the builder, so the row
                // still shows that partial text.
                try {
                    //判断已领取完消息
                    String time="1分钟";

                    // A time of 0 keeps the default "1分钟". Otherwise the value is divided by 1000
                    // and made non-negative, so it is read as milliseconds, and a negative input
                    // formats the same as its positive counterpart: -90000 gives 90 seconds and
                    // "1分钟".
                    if(redPacketReceiveEntity.getTime()!=0){
                        long intervalSeconds = Math.abs(redPacketReceiveEntity.getTime() / 1000L);
                        long hour = intervalSeconds / 60 / 60;//小时
                        // Minutes left over after whole hours, always 0 to 59 because
                        // intervalSeconds is non-negative.
                        long min = intervalSeconds % 3600 / 60;//分钟
                        // Only the largest nonzero unit is printed. 5430000 becomes 5430 s, hour 1
                        // and min 30, giving "1小时" with the 30 minutes dropped. 45000 gives "45秒",
                        // and a value below 1000 such as 500 truncates to 0 s and gives "0秒".
                        if(hour > 0){
                            time=hour+"小时";
                        }else if(min > 0){
                            time=min+"分钟";
                        }else{
                            time=intervalSeconds+"秒";
                        }
                    }
                    // The trailing newline puts the next piece on its own line, e.g. "1小时被领取完"
                    // followed by "B是手气王" below it.
                    SpannableString spanString4= new SpannableString(time+"被领取完"+"\n");
                    spanString4.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString4);
                    // getFirstName() is joined by string concatenation, so a null name appears as
                    // the literal text "null".
                    SpannableString spanString5= new SpannableString(redPacketReceiveEntity.getFirstName()+"是手气王");
                    spanString5.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            // The current user did not send this packet, so the receiver id decides the wording;
            // getReceiveId() must be non-null because equals is called on it.
            if(redPacketReceiveEntity.getReceiveId().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
                //判断为群红包
                if(redPacketReceiveEntity.getType()==2){
                    if(redPacketReceiveEntity.getSendNameId().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
                        spannableString.clear();
                        SpannableString spanString= new SpannableString("你的");
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString);
                    }else {
                        // Prefix for a group packet sent by another user: sender name + "的", e.g.
                        // "A的" before the label, timing suffix and 手气王 line.
                        spannableString.clear();
                        SpannableString spanString= new SpannableString(redPacketReceiveEntity.getSendName()+"的");
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString);
                    }
                    String note ="红包";
                    switch (redPacketReceiveEntity.getRedType()){
                        case 1:
                            note="拼手气红包";
                            break;
                        case 2:
                            note="红包";
                            break;
                        case 3:
                            note="口令红包";
                            break;
                        case 4:
                            note="吉祥如意红包";
                            break;
                    }
                    SpannableString spanString3= new SpannableString( note);
                    spanString3.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, spanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString3);
                    // Same timing suffix and top-receiver line as the sender's group branch, with
                    // the same print-and-continue handling of exceptions.
                    try {
                        //判断已领取完消息
                        String time="1分钟";
                        if(redPacketReceiveEntity.getTime()!=0){
                            long intervalSeconds = Math.abs(redPacketReceiveEntity.getTime() / 1000L);
                            long hour = intervalSeconds / 60 / 60;//小时
                            long min = intervalSeconds % 3600 / 60;//分钟
                            if(hour > 0){
                                time=hour+"小时";
                            }else if(min > 0){
                                time=min+"分钟";
                            }else{
                                time=intervalSeconds+"秒";
                            }

                        }
                        SpannableString spanString4= new SpannableString(time+"被领取完"+"\n");
                        spanString4.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString4);
                        SpannableString spanString5= new SpannableString(redPacketReceiveEntity.getFirstName()+"是手气王");
                        spanString5.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    //个人领取消息
                    spannableString.clear();
                    // A non-group packet the current user received reads "你领取了" + sender name +
                    // "的" + label; e.g. sender A with redType 1 gives "你领取了A的拼手气红包". This else
                    // covers every getType() other than 2, whereas the sender-side branch writes
                    // text only for types 1 and 2.
                    SpannableString spanString= new SpannableString("你领取了"+redPacketReceiveEntity.getSendName()+"的");
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString);
                    String note ="红包";
                    switch (redPacketReceiveEntity.getRedType()){
                        case 1:
                            note="拼手气红包";
                            break;
                        case 2:
                            note="红包";
                            break;
                        case 3:
                            note="口令红包";
                            break;
                        case 4:
                            note="吉祥如意红包";
                            break;
                    }
                    SpannableString spanString3= new SpannableString( note);
                    spanString3.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, spanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString3);
                }
            }else{
                //判断为群红包
                if(redPacketReceiveEntity.getType()==2){
                    // Neither sender nor receiver is the current user. Only a type 2 packet
                    // produces text here, using the same group wording as above; any other type
                    // leaves the builder empty.
                    if(redPacketReceiveEntity.getSendNameId().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
                        spannableString.clear();
                        SpannableString spanString= new SpannableString("你的");
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString);
                    }else {
                        spannableString.clear();
                        SpannableString spanString= new SpannableString(redPacketReceiveEntity.getSendName()+"的");
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString);
                    }
                    String note ="红包";
                    switch (redPacketReceiveEntity.getRedType()){
                        case 1:
                            note="拼手气红包";
                            break;
                        case 2:
                            note="红包";
                            break;
                        case 3:
                            note="口令红包";
                            break;
                        case 4:
                            note="吉祥如意红包";
                            break;
                    }
                    SpannableString spanString3= new SpannableString( note);
                    spanString3.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, spanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(spanString3);
                    try {
                        //判断已领取完消息
                        String time="1分钟";
                        if(redPacketReceiveEntity.getTime()!=0){
                            long intervalSeconds = Math.abs(redPacketReceiveEntity.getTime() / 1000L);
                            long hour = intervalSeconds / 60 / 60;//小时
                            long min = intervalSeconds % 3600 / 60;//分钟
                            if(hour > 0){
                                time=hour+"小时";
                            }else if(min > 0){
                                time=min+"分钟";
                            }else{
                                time=intervalSeconds+"秒";
                            }
                        }
                        SpannableString spanString4= new SpannableString(time+"被领取完"+"\n");
                        spanString4.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString4);
                        SpannableString spanString5= new SpannableString(redPacketReceiveEntity.getFirstName()+"是手气王");
                        spanString5.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, spanString5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(spanString5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs after every branch, including those that appended nothing, so a bind that completes
        // replaces the previously shown text, even with an empty string.
        tvContent.setText(spannableString);

    }

    /**
     * Puts nothing in the content frame; this holder's layout goes into itemView through addView.
     */
    @Override
    public void addContentView(FrameLayout contentView) {

    }


    public interface OnRedPackReceiveClickListener {
        void onClick(MsgEntity entity, boolean isSender);
    }

    @Override
    public void onClick(View v) {
    }
}
