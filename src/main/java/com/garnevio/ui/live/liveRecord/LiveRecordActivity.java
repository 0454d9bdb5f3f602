/*
 * Shows the current user's live history for one day, together with that day's total live time. The
 * date label starts at today, and its text is sent as the query date in initData. Picking a new
 * date rewrites the label and sends the query again. The presenter hands the result back through
 * setlist, which fills the list and the total.
 */
package com.garnevio.ui.live.liveRecord;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveHistoryEntity;
import com.garnevio.holder.LiveRecordHolder;

import java.util.Calendar;
import java.util.List;

@YContentView(R.layout.activity_live_record)
public class LiveRecordActivity extends BaseActivity<LiveRecordPresenter> implements LiveRecordView {


    private TextView tvTime;
    private XRecyclerView recyclerView;
    private TextView tvTimes;

    /**
     * Today's date, read once in initView; month is 1-based, and picking another date does not
     * change these fields.
     */
    private int year;
    private int month;
    private int date;
    @Override
    protected LiveRecordPresenter createPresenter() {
        return new LiveRecordPresenter();
    }

    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recyclerView);
        tvTime=findViewById(R.id.tv_time);
        tvTimes=findViewById(R.id.tv_times);
        recyclerView.getAdapter().bindHolder(new LiveRecordHolder());

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get the calendar month.
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);
        // Month and day are padded to two digits, so month 3 and day 5 become "-03-05".
        tvTime.setText(year+"-"+(month<10?"0"+month:month)+"-"+(date<10?"0"+date:date));

    }

    @Override
    protected void initData() {

        // The label text itself is the query date, so the label and the request match.
        mPresenter.history(tvTime.getText().toString(), UserInfoUtil.getUserInfo().getLiveID());
    }

    @Override
    protected void initListener() {
        tvTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.tv_time){
            DatePicker picker = new DatePicker(mContext);
            picker.setCanceledOnTouchOutside(true);
            picker.setUseWeight(true);
            picker.setTextColor(Color.parseColor("#0B59FF"));
            picker.setTitleTextColor(Color.parseColor("#0B59FF"));
            picker.setCancelTextColor(Color.parseColor("#0B59FF"));
            picker.setSubmitTextColor(Color.parseColor("#0B59FF"));
            picker.setPressedTextColor(Color.parseColor("#0B59FF"));
            picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
            // The picker allows a hundred years on either side of today and opens on today, not on
            // the last picked date.
            picker.setRangeEnd(year+100, month, date);
            picker.setRangeStart(year-100, month, date);
            picker.setSelectedItem(year, month, date);
            picker.setResetWhileWheel(false);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    tvTime.setText(year +"-"+ month +"-"+ day);
                    mPresenter.history(tvTime.getText().toString(), UserInfoUtil.getUserInfo().getLiveID());
                }
            });
            picker.show();
        }

    }

    @Override
    public void setlist(List<LiveHistoryEntity> data) {
        int secondTotal = 0;
        // The durations are summed. An empty list gives 0 and shows "0秒".
        for (int i=0;i<data.size();i++){
            secondTotal=secondTotal+data.get(i).getDuration();
        }
        // Durations are treated as seconds. A total of 125 gives 2 minutes and 5 seconds and shows
        // 2分5秒, while 45 stays under a minute and shows only 45秒.
        int min = secondTotal / 60;//分
        int sec = secondTotal % 60;//秒
        if (min>0){
            tvTimes.setText("直播时长：" + min + "分" + sec + "秒");
        }else {
            tvTimes.setText("直播时长：" + sec + "秒");
        }


        recyclerView.getAdapter().setData(0,data);

    }

}
