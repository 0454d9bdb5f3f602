/*
 * Builds the notice shown when a red packet is taken, and words it by where the logged-in user
 * stands relative to that packet. The item's sender id and then its receiver id are compared with
 * the user's IM id from YChatApp. This selects a sender branch, a receiver branch, or a branch for
 * everyone else. An empty firstName gives a single claim notice. A non-empty firstName gives a
 * finished notice that adds an elapsed time followed by "被领取完", then firstName followed by "是手气王".
 * Every part is grey except the packet type name, which is red, and the row has no click action.
 */
package com.garnevio.ui.newlive.holder;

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
 * @desc 红包领取消息
 */
public class NewLiveRedPacketReceiveViewHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_live_message_red_packet_receive;
    }

    public class ViewHolder extends XViewHolder<LiveMsgContentEntity> {
        private TextView tvContent;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View contentView) {
            tvContent = (TextView) findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(LiveMsgContentEntity itemData) {
            // The builder starts empty, and each branch below clears and refills it. A case that
            // reaches no inner branch leaves it empty, so the content view is set to blank text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // sendNameId must be non-null, because equals is called on it. receiveId must also be
            // non-null whenever this test is false.
            if (itemData.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {//领取自己的红包
                // With an empty firstName the text reads "<receiver>领取了你的" followed by the type
                // name.
                if (TextUtils.isEmpty(itemData.firstName)) {//是不是手气王
                    builder.clear();
                    SpannableString itemTime2 = new SpannableString(itemData.receiveName + "领取了你的");
                    itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime2);
                    // The type name maps redType 1 to 4, and any other value keeps the default
                    // "红包". The same mapping is written out again in each branch below.
                    String s1 = "红包";
                    if (itemData.redType == 1) {
                        s1 = "拼手气红包";
                    } else if (itemData.redType == 2) {
                        s1 = "红包";
                    } else if (itemData.redType == 3) {
                        s1 = "口令红包";
                    } else if (itemData.redType == 4) {
                        s1 = "吉祥如意红包";
                    }
                    SpannableString itemTime = new SpannableString(s1);
                    itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime);

                } else {
                    // When the sender is the current user the owner part reads "你的"; otherwise it
                    // is the sender's name followed by "的".
                    if (itemData.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {//我发的
                        builder.clear();
                        SpannableString itemTime2 = new SpannableString("你的");
                        itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime2);
                    } else {
                        builder.clear();
                        SpannableString itemTime2 = new SpannableString(itemData.sendName + "的");
                        itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime2);
                    }
                    String s1 = "红包";
                    if (itemData.redType == 1) {
                        s1 = "拼手气红包";
                    } else if (itemData.redType == 2) {
                        s1 = "红包";
                    } else if (itemData.redType == 3) {
                        s1 = "口令红包";
                    } else if (itemData.redType == 4) {
                        s1 = "吉祥如意红包";
                    }
                    SpannableString itemTime = new SpannableString(s1);
                    itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime);


                    // The elapsed time is itemData.time divided by 1000 into seconds, shown only
                    // in the largest non-zero unit with the remainder dropped. 5,400,000 gives
                    // 5400 s, so hour is 1 and the text is "1小时". 90,000 gives 90 s, so minute is
                    // 1 and the text is "1分钟". 45,000 gives "45秒". A zero time keeps the "1分钟"
                    // default, and Math.abs makes a negative value count the same as a positive
                    // one.
                    try {
                        String timeStrings = "1分钟";
                        if (itemData.time != 0) {
                            long seconds = Math.abs(itemData.time / 1000);
                            long hour = seconds / 3600;
                            long minute = (seconds % 3600) / 60;
                            if (hour > 0) {
                                timeStrings = hour + "小时";
                            } else {
                                if (minute > 0) {
                                    timeStrings = minute + "分钟";
                                } else {
                                    timeStrings = seconds + "秒";
                                }
                            }
                        }
                        // This part has no trailing newline, so the firstName part follows on the
                        // same line. The other two branches end this part with "\n" and put
                        // firstName on a second line.
                        SpannableString itemTime4 = new SpannableString(timeStrings + "被领取完");
                        itemTime4.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime4);
                        // firstName is joined directly to "是手气王" with no separator.
                        SpannableString itemTime5 = new SpannableString(itemData.firstName + "是手气王");
                        itemTime5.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (itemData.receiveId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {//领取别人的红包
                if (TextUtils.isEmpty(itemData.firstName)) {//是不是手气王
                    builder.clear();
                    // With an empty firstName the text reads "你领取了<sender>的" followed by the type
                    // name, for example "你领取了<sender>的口令红包" when redType is 3.
                    SpannableString itemTime2 = new SpannableString("你领取了" + itemData.sendName + "的");
                    itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime2);
                    String s1 = "红包";
                    if (itemData.redType == 1) {
                        s1 = "拼手气红包";
                    } else if (itemData.redType == 2) {
                        s1 = "红包";
                    } else if (itemData.redType == 3) {
                        s1 = "口令红包";
                    } else if (itemData.redType == 4) {
                        s1 = "吉祥如意红包";
                    }
                    SpannableString itemTime = new SpannableString(s1);
                    itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime);

                } else if (!TextUtils.isEmpty(itemData.firstName)) {
                    if (itemData.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {//我发的
                        builder.clear();
                        SpannableString itemTime2 = new SpannableString("你的");
                        itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime2);
                    } else {
                        builder.clear();
                        SpannableString itemTime2 = new SpannableString(itemData.sendName + "的");
                        itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime2);
                    }
                    String s1 = "红包";
                    if (itemData.redType == 1) {
                        s1 = "拼手气红包";
                    } else if (itemData.redType == 2) {
                        s1 = "红包";
                    } else if (itemData.redType == 3) {
                        s1 = "口令红包";
                    } else if (itemData.redType == 4) {
                        s1 = "吉祥如意红包";
                    }
                    SpannableString itemTime = new SpannableString(s1);
                    itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime);


                    // The elapsed time is formatted the same way as in the sender branch: largest
                    // non-zero unit only, with a "1分钟" default when the time is zero.
                    try {
                        String timeStrings = "1分钟";
                        if (itemData.time != 0) {
                            long seconds = Math.abs(itemData.time / 1000);
                            long hour = seconds / 3600;
                            long minute = (seconds % 3600) / 60;
                            if (hour > 0) {
                                timeStrings = hour + "小时";
                            } else {
                                if (minute > 0) {
                                    timeStrings = minute + "分钟";
                                } else {
                                    timeStrings = seconds + "秒";
                                }
                            }
                        }
                        SpannableString itemTime4 = new SpannableString(timeStrings + "被领取完\n");
                        itemTime4.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime4);
                        SpannableString itemTime5 = new SpannableString(itemData.firstName + "是手气王");
                        itemTime5.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {//其他人红包领取完信息
                if (!TextUtils.isEmpty(itemData.firstName)) {
                    // The owner wording follows the same rule as in the other branches: "你的" when
                    // the current user sent the packet, otherwise the sender's name followed by
                    // "的".
                    if (itemData.sendNameId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {//我发的
                        builder.clear();
                        SpannableString itemTime2 = new SpannableString("你的");
                        itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime2);

                    } else {
                        builder.clear();
                        SpannableString itemTime2 = new SpannableString(itemData.sendName + "的");
                        itemTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime2);

                    }
                    String s1 = "红包";
                    if (itemData.redType == 1) {
                        s1 = "拼手气红包";
                    } else if (itemData.redType == 2) {
                        s1 = "红包";
                    } else if (itemData.redType == 3) {
                        s1 = "口令红包";
                    } else if (itemData.redType == 4) {
                        s1 = "吉祥如意红包";
                    }
                    SpannableString itemTime = new SpannableString(s1);
                    itemTime.setSpan(new ForegroundColorSpan(Color.parseColor("#ea4122")), 0, itemTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(itemTime);


                    try {
                        String timeStrings = "1分钟";
                        if (itemData.time != 0) {
                            long seconds = Math.abs(itemData.time / 1000);
                            long hour = seconds / 3600;
                            long minute = (seconds % 3600) / 60;
                            if (hour > 0) {
                                timeStrings = hour + "小时";
                            } else {
                                if (minute > 0) {
                                    timeStrings = minute + "分钟";
                                } else {
                                    timeStrings = seconds + "秒";
                                }
                            }
                        }
                        // The "\n" puts "<firstName>是手气王" on its own second line below the
                        // elapsed-time part.
                        SpannableString itemTime4 = new SpannableString(timeStrings + "被领取完\n");
                        itemTime4.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime4);
                        SpannableString itemTime5 = new SpannableString(itemData.firstName + "是手气王");
                        itemTime5.setSpan(new ForegroundColorSpan(Color.parseColor("#7f8393")), 0, itemTime5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(itemTime5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // The text is set on every bind, including the empty case, so a recycled row never
            // keeps an earlier notice.
            tvContent.setText(builder);


        }

        /**
         * The body is empty, so a tap on this row triggers nothing from this holder.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
