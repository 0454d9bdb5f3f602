/*
 * Queries income records for the current user's live id over a chosen date range, then shows the
 * list and the summed total. Both date labels start at today's date, and initData runs the first
 * query with them. Tapping a label opens a date picker that only rewrites that label. Tapping
 * lookup queries again using whatever the labels hold. The labels are the only link between
 * picking and querying, while the year, month and date fields keep today's values for the pickers.
 */
package com.garnevio.ui.live.liveIncome;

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
import com.garnevio.entity.LiveIncomeEntity;
import com.garnevio.holder.LiveIncomeHolder;
import com.garnevio.utils.DoubleUtils;

import java.util.Calendar;
import java.util.List;

@YContentView(R.layout.activity_live_income)
public class LiveIncomeActivity extends BaseActivity<LiveIncomePresenter> implements LiveIncomeView {


    private TextView tvPrice;
    private XRecyclerView recyclerView;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private TextView tvLookup;

    /**
     * These hold today's date, captured once in initView, with month 1-based; both pickers use
     * them for their range and initial selection.
     */
    private int year;
    private int month;
    private int date;//获取月的第几天

    @Override
    protected LiveIncomePresenter createPresenter() {
        return new LiveIncomePresenter();
    }

    @Override
    protected void initView() {
        tvPrice = findViewById(R.id.tvPrice);
        recyclerView = findViewById(R.id.recyclerView);
        tvTimeStart = findViewById(R.id.tv_time_start);
        tvTimeEnd = findViewById(R.id.tv_time_end);
        tvLookup = findViewById(R.id.tv_lookup);
        // The holder is bound before any data arrives, so setList can hand the adapter a list
        // straight away.
        recyclerView.getAdapter().bindHolder(new LiveIncomeHolder());

        // This local Calendar named date shadows the field, which is why the field is written as
        // this.date below.
        Calendar date = Calendar.getInstance();
        year = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here.
        month = date.get(Calendar.MONTH) + 1;
        this.date = date.get(Calendar.DATE);
        // Single digits get a leading zero, so month 3 and day 7 give "-03-07" after the year.
        tvTimeStart.setText(year + "-"
                + ((month < 10) ? ("0" + month) : (month + "")) + "-" +
                ((this.date < 10) ? ("0" + this.date) : (this.date + "")));
        // The end label matches the start, so the first query covers today only.
        tvTimeEnd.setText(year + "-"
                + ((month < 10) ? ("0" + month) : (month + "")) + "-" +
                ((this.date < 10) ? ("0" + this.date) : (this.date + "")));
    }

    @Override
    protected void initListener() {
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        tvLookup.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The query reads the label texts, so it relies on initView having filled them with
        // today's date.
        mPresenter.income(tvTimeStart.getText().toString(), tvTimeEnd.getText().toString(),
                UserInfoUtil.getUserInfo().getLiveID());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_time_start://开始时间
                DatePicker picker = new DatePicker(mContext);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                picker.setTextColor(Color.parseColor("#0B59FF"));
                picker.setTitleTextColor(Color.parseColor("#0B59FF"));
                picker.setCancelTextColor(Color.parseColor("#0B59FF"));
                picker.setSubmitTextColor(Color.parseColor("#0B59FF"));
                picker.setPressedTextColor(Color.parseColor("#0B59FF"));
                picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
                // The picker spans 100 years either side of today and opens on today, whatever the
                // label currently shows.
                picker.setRangeEnd(year + 100, month, date);
                picker.setRangeStart(year - 100, month, date);
                picker.setSelectedItem(year, month, date);
                picker.setResetWhileWheel(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Picking only updates the label; nothing is queried until lookup is
                        // tapped.
                        tvTimeStart.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
                break;
            case R.id.tv_time_end://结束时间
                // This picker matches the start picker except that it writes to the end label.
                DatePicker pickerr = new DatePicker(mContext);
                pickerr.setCanceledOnTouchOutside(true);
                pickerr.setUseWeight(true);
                pickerr.setTextColor(Color.parseColor("#0B59FF"));
                pickerr.setTitleTextColor(Color.parseColor("#0B59FF"));
                pickerr.setCancelTextColor(Color.parseColor("#0B59FF"));
                pickerr.setSubmitTextColor(Color.parseColor("#0B59FF"));
                pickerr.setPressedTextColor(Color.parseColor("#0B59FF"));
                pickerr.setTopPadding(ConvertUtils.toPx(mContext, 10));
                pickerr.setRangeEnd(year + 100, month, date);
                pickerr.setRangeStart(year - 100, month, date);
                pickerr.setSelectedItem(year, month, date);
                pickerr.setResetWhileWheel(false);
                pickerr.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tvTimeEnd.setText(year + "-" + month + "-" + day);
                    }
                });
                pickerr.show();
                break;
            case R.id.tv_lookup:
                // The labels are read again, so a query uses whatever dates were last picked.
                mPresenter.income(tvTimeStart.getText().toString(), tvTimeEnd.getText().toString(),
                        UserInfoUtil.getUserInfo().getLiveID());
                break;
        }
    }

    @Override
    public void setList(List<LiveIncomeEntity> data) {
        // The total is the sum of every record's money, and an empty list shows 0; data must be
        // non-null or size() throws.
        double money = 0;
        for (int i = 0; i < data.size(); i++) {
            money += data.get(i).getMoney();
        }
        tvPrice.setText("总收入: " + DoubleUtils.getDoubleString(money));
        recyclerView.getAdapter().setData(0, data);
    }
}
