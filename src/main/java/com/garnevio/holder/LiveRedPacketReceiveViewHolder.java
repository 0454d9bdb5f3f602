/*
 * Builds one styled line of live-room chat for a red-packet claim message. onBindData compares the
 * sender and receiver ids with the logged-in user's IM id and picks one of three cases: the user
 * sent the packet, the user received it, or neither. Within each case it checks whether firstName
 * is set. When firstName is set, the text says the packet was all claimed, how long that took, and
 * that firstName is 手气王. Each piece is a SpannableString with a foreground colour span, appended
 * to one builder that is set on tvContent at the end. Taps do nothing.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.YChatApp;
import com.garnevio.R;
import com.garnevio.live.entity.LiveMsgContentEntity;

/**
 * 领取 Holder :XX “领取” XX的 XX红包 ，被领取完 ，XXXXXX是手气王。
 */
public class LiveRedPacketReceiveViewHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ViewHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_live_message_red_packet_receive;
    }

    /**
     * holder内部类
     */
    public class ViewHolder extends XViewHolder<LiveMsgContentEntity> {
        private TextView tvContent;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvContent = (TextView) findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(LiveMsgContentEntity item) {
            // Every branch clears this builder before appending, so it holds only this item's
            // text. A case that appends nothing leaves it empty, and tvContent then shows no text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


            // sendNameId must be non-null or equals throws NullPointerException. The current user
            // is looked up again for each comparison.
            if (item.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                //红包是我发的 -> xxx领取了你的红包
                if (TextUtils.isEmpty(item.firstName)) {
                    spannableStringBuilder.clear();
                    SpannableString str1 = new SpannableString(item.receiveName + "领取了你的");
                    // Plain words use the first colour and the packet type uses the second.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text later inserted
                    // at its edges.
                    str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str1);
                    String str;
                    // Maps redType 1 to 4 to a type label. Any other value falls back to the plain
                    // 红包 label, the same one used for 2. The same mapping is repeated in every
                    // branch below.
                    switch (item.redType) {
                        case 1:
                            str = "拼手气红包";
                            break;
                        case 2:
                            str = "红包";
                            break;
                        case 3:
                            str = "口令红包";
                            break;
                        case 4:
                            str = "吉祥如意红包";
                            break;
                        default:
                            str = "红包";
                            break;
                    }
                    SpannableString str2 = new SpannableString(str);
                    str2.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str2);

                } else {
                    // Reached only after the outer test has already matched sendNameId to the
                    // current user, so this test also holds and the text opens with 你的.
                    if (item.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                        spannableStringBuilder.clear();
                        SpannableString str1 = new SpannableString("你的");
                        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str1);
                    } else {
                        spannableStringBuilder.clear();
                        SpannableString str1 = new SpannableString(item.sendName + "的");
                        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str1);
                    }
                    String str;
                    switch (item.redType) {
                        case 1:
                            str = "拼手气红包";
                            break;
                        case 2:
                            str = "红包";
                            break;
                        case 3:
                            str = "口令红包";
                            break;
                        case 4:
                            str = "吉祥如意红包";
                            break;
                        default:
                            str = "红包";
                            break;
                    }
                    SpannableString str2 = new SpannableString(str);
                    str2.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str2);
                    // The catch prints any exception from this block and swallows it, so the text
                    // appended before the failure is still shown.
                    try {
                        String time;
                        // item.time is divided by 1000 before Math.abs, then split using 3600 and
                        // 60. For example, 7,500,000 gives 7500, day 2 and the text 2小时. 150,000
                        // gives 150, day 0, hour 2 and the text 2分钟. 45,000 gives 45 and 45秒. A
                        // non-zero value under 1000 gives 0秒, and zero gives the fixed 1分钟.
                        if (item.time != 0) {
                            time = Math.abs(item.time / 1000) + "";
                            long day = Long.parseLong(time) / (3600);
                            long hour = ((Long.parseLong(time)) % (3600)) / 60;
                            if (day > 0) {
                                time = "" + day + "小时";
                            } else if (hour > 0) {
                                time = "" + hour + "分钟";
                            } else {
                                time += "秒";
                            }
                        } else {
                            time = "1分钟";
                        }
                        // No line break follows 被领取完 here, unlike the two later branches, so the
                        // 手气王 part stays on the same line.
                        SpannableString str11 = new SpannableString(time + "被领取完");
                        str11.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str11);
                        SpannableString str3 = new SpannableString(item.firstName + "是手气王");
                        str3.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (item.receiveId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                //如果是我领取了某人的红包 -> 你领取了xxx的红包
                if (TextUtils.isEmpty(item.firstName)) {
                    spannableStringBuilder.clear();
                    SpannableString str1 = new SpannableString("你领取了" + item.sendName + "的");
                    str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str1);
                    String str;
                    switch (item.redType) {
                        case 1:
                            str = "拼手气红包";
                            break;
                        case 2:
                            str = "红包";
                            break;
                        case 3:
                            str = "口令红包";
                            break;
                        case 4:
                            str = "吉祥如意红包";
                            break;
                        default:
                            str = "红包";
                            break;
                    }
                    SpannableString str2 = new SpannableString(str);
                    str2.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str2);
                } else if (!TextUtils.isEmpty(item.firstName)) {
                    if (item.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                        spannableStringBuilder.clear();
                        SpannableString str1 = new SpannableString("你的");
                        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str1);
                    } else {
                        spannableStringBuilder.clear();
                        SpannableString str1 = new SpannableString(item.sendName + "的");
                        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str1);
                    }
                    String str;
                    switch (item.redType) {
                        case 1:
                            str = "拼手气红包";
                            break;
                        case 2:
                            str = "红包";
                            break;
                        case 3:
                            str = "口令红包";
                            break;
                        case 4:
                            str = "吉祥如意红包";
                            break;
                        default:
                            str = "红包";
                            break;
                    }
                    SpannableString str2 = new SpannableString(str);
                    str2.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str2);

                    // The time text uses the same conversion as the sender branch: seconds below
                    // one minute, whole minutes below one hour, whole hours otherwise, and 1分钟 for
                    // zero.
                    try {
                        String time;
                        if (item.time != 0) {
                            time = Math.abs(item.time / 1000) + "";
                            long day = Long.parseLong(time) / (3600);
                            long hour = ((Long.parseLong(time)) % (3600)) / 60;
                            if (day > 0) {
                                time = "" + day + "小时";
                            } else if (hour > 0) {
                                time = "" + hour + "分钟";
                            } else {
                                time += "秒";
                            }
                        } else {
                            time = "1分钟";
                        }

                        // The line break puts the 手气王 name on a second line of the message.
                        SpannableString str11 = new SpannableString(time + "被领取完\n");
                        str11.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str11);
                        SpannableString str3 = new SpannableString(item.firstName + "是手气王");
                        str3.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.firstName)) {
                    // The sender test failed at the top of this chain, so this usually takes the
                    // sendName prefix rather than 你的.
                    if (item.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                        spannableStringBuilder.clear();
                        SpannableString str1 = new SpannableString("你的");
                        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str1);
                    } else {
                        spannableStringBuilder.clear();
                        SpannableString str1 = new SpannableString(item.sendName + "的");
                        str1.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str1);
                    }
                    String str;
                    switch (item.redType) {
                        case 1:
                            str = "拼手气红包";
                            break;
                        case 2:
                            str = "红包";
                            break;
                        case 3:
                            str = "口令红包";
                            break;
                        case 4:
                            str = "吉祥如意红包";
                            break;
                        default:
                            str = "红包";
                            break;
                    }
                    SpannableString str2 = new SpannableString(str);
                    str2.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(str2);
                    try {
                        String time;
                        if (item.time != 0) {
                            time = Math.abs(item.time / 1000) + "";
                            long day = Long.parseLong(time) / (3600);
                            long hour = ((Long.parseLong(time)) % (3600)) / 60;
                            if (day > 0) {
                                time = "" + day + "小时";
                            } else if (hour > 0) {
                                time = "" + hour + "分钟";
                            } else {
                                time += "秒";
                            }
                        } else {
                            time = "1分钟";
                        }

                        // As in the receiver branch, the line break moves the 手气王 part onto its
                        // own line. Any exception is printed and the parts already appended
                        // remain.
                        SpannableString str11 = new SpannableString(time + "被领取完\n");
                        str11.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str11.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str11);
                        SpannableString str3 = new SpannableString(item.firstName + "是手气王");
                        str3.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(str3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The text is set once after all branches, so a single TextView update carries every
            // span built above.
            tvContent.setText(spannableStringBuilder);
        }


        /**
         * Taps on a claim line are ignored; the holder reacts to nothing.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
