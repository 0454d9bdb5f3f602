/*
 * Shows one live-broadcast history row with its start and end clock times and a duration in
 * minutes and seconds, and opens that record's detail screen on tap. The adapter builds the holder
 * through create using the layout from getLayout. initView finds the three text views once per
 * holder, and onBindData refills them for each item.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.LiveHistoryEntity;
import com.garnevio.ui.live.liveRecordInfo.LiveRecordInfoActivity;

public class LiveRecordHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ViewHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_live_record;
    }

    /**
     * holder内部类
     */
    public class ViewHolder extends XViewHolder<LiveHistoryEntity> {

        private TextView tvTimeState;
        private TextView tvTimeEnd;
        private TextView tvTime;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTimeState = (TextView) findViewById(R.id.tv_time_state);
            tvTimeEnd = (TextView) findViewById(R.id.tv_time_end);
            tvTime = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(LiveHistoryEntity liveHistoryEntity) {
            // Only the segment after the first space is shown. A time with no space throws
            // ArrayIndexOutOfBoundsException at index 1, and a null time throws
            // NullPointerException.
            String[] StartTime = liveHistoryEntity.getStartTime().split(" ");
            String[] EndTime = liveHistoryEntity.getEndTime().split(" ");
            tvTimeState.setText("开播时间：" + StartTime[1]);
            tvTimeEnd.setText("下播时间：" + EndTime[1]);

            // Duration is read as seconds. For example, 125 gives min 2 and sec 5, which shows as
            // "时长：2分5秒", while 45 gives min 0 and shows only "时长：45秒".
            int allTime = liveHistoryEntity.getDuration();
            int min = allTime / 60;
            int sec = allTime % 60;
            if (min > 0) {
                tvTime.setText("时长：" + min + "分" + sec + "秒");
            } else {
                tvTime.setText("时长：" + sec + "秒");
            }

        }

        @Override
        public void onClick(View view) {
            // The id is sent as a String extra under the key "id", so the detail screen must read
            // it with that key and type.
            Intent intent = new Intent(LiveRecordHolder.this.mContext, LiveRecordInfoActivity.class);
            intent.putExtra("id", itemData.getId() + "");
            LiveRecordHolder.this.mContext.startActivity(intent);
        }
    }


}
