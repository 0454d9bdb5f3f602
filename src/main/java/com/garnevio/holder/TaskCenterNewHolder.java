/*
 * Binds one task row in a card layout. The outer holder names the holder_task_center layout and
 * creates the inner ViewHolder, which finds its views in initView and fills them from a
 * TaskListEntity in onBindData. Tapping the row opens the task detail screen with the entity as
 * JSON. For non-official tasks, the share icon enters the task's live channel and then finishes
 * the activity given to the constructor.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterNewHolder extends IViewHolder {
    private Dialog dialogFriend;

    public class ViewHolder extends XViewHolder<TaskListEntity> {

        private CardView cardView;


       private TextView mTvTaskName;
       /**
        * Entity from the latest bind, kept so the item tap can serialize it.
        */
       TaskListEntity taskListEntity;
        private TextView mTvState;
        private TextView mTvTaskPrice;
        private TextView mTvTaskType;
        private TextView mTvCode;
        private TextView mTvTime;
        private TextView mTvContent;
        private ImageView mIvShare;
        private TextView mTvTaskKB;


        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);

        }



        @Override
        protected void initView(View view) {
           cardView = (CardView) findViewById(R.id.card_view);
           mTvTaskName = (TextView) findViewById(R.id.tv_task_name);
            mTvState = (TextView) findViewById(R.id.tv_state);

            mTvTaskPrice = (TextView) findViewById(R.id.tv_task_price);

            mTvTaskType = (TextView) findViewById(R.id.tv_task_type);

            mTvTaskKB = (TextView) findViewById(R.id.tv_task_kb);

            mTvCode = (TextView) findViewById(R.id.tv_code);

            mTvTime = (TextView) findViewById(R.id.tv_time);

            mTvContent = (TextView) findViewById(R.id.tv_content);

            mIvShare = (ImageView) findViewById(R.id.iv_share);
            mIvShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Official tasks (reference "1") skip the channel jump entirely.
                    if (!TextUtils.equals("1", itemData.getReference())) {
                        // Announces leaving the current channel to EventBus subscribers before the
                        // live screen starts.
                        EventBus.getDefault().post("完全离开频道");
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                        intent.putExtra("INTENT_KEY_ID", itemData.getChannel()); //服务器直播间id
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getDname()); //直播间标题
                        intent.putExtra("LIVE_ROOM_ID", itemData.getChannel());
                        mContext.startActivity(intent);
                        // Closes the host activity, not mContext, once the live screen is
                        // launched.
                        activity.finish();
                    }

                }
            });



        }

        @Override
        protected void onBindData(TaskListEntity bean) {
            taskListEntity=bean;
            mTvTaskName.setText(bean.getName());
            mTvCode.setText(bean.getNumber());
            // Keeps the first 16 characters of startTime. A null or shorter value makes substring
            // throw.
            mTvTime.setText(bean.getStartTime().substring(0, 16));
            mTvTaskType.setText(bean.getTaskName());
            // Reward and capital are shown with a fixed currency suffix appended to their raw
            // values.
            mTvTaskPrice.setText(bean.getReward()+"K币");
            mTvTaskName.setText(bean.getName());
            mTvContent.setText(bean.getContent());
            mTvTaskKB.setText(bean.getCapital()+"K币");



            // capital must be a numeric string, because Double.parseDouble throws on null or text.
            // Zero or negative hides the label: "0" or "-5" hides it, and "12.5" shows "12.5K币".
            if(Double.parseDouble(bean.getCapital())<=0){
                mTvTaskKB.setVisibility(View.GONE);
            }else {
                mTvTaskKB.setVisibility(View.VISIBLE);
            }
            // onLineState 1 gives a white card and 2 a light grey one. Any other value keeps the
            // text and colour from the previous bound row.
            if (bean.getOnLineState() == 1) {
                mTvState.setText("在线");
                cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
            } else if (bean.getOnLineState() == 2) {
                mTvState.setText("离线");
                cardView.setCardBackgroundColor(Color.parseColor("#eeeeee"));
            }
        }

        /**
         * Item tap: passes the entity stored at bind time as a fastjson string under "data" to the
         * task detail screen.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, MyTaskDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(taskListEntity));
            mContext.startActivity(intent);
        }

        /**
         * Joins two strings, treating null as empty. The first part is dark grey (0xff333333) and
         * the rest mid grey (0xff999999), so "A:" plus "7" colours 0–2 dark and 2–3 grey.
         */
        private SpannableStringBuilder setStrColor(String two, String three) {
            if (two == null)
                two = "";
            if (three == null)
                three = "";
            String string = two + three;

            SpannableStringBuilder style = new SpannableStringBuilder(string);
            style.setSpan(new ForegroundColorSpan(0xff333333), 0, two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(0xff999999), two.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return style;
        }
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_task_center;
    }

    private final Activity activity;

    /**
     * activity should be the screen hosting the list, because the share tap finishes it.
     */
    public TaskCenterNewHolder(Activity activity) {
        this.activity = activity;
    }


    private String friendId;

}
