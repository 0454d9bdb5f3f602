/*
 * Shows one time-slot tab in a flash-sale session strip. Each bind formats the slot's start time
 * as hours and minutes and picks colors by comparing the current time with the slot's start and
 * end. A selected slot shows a background drawable with no text, and an unselected one shows a
 * text label instead. Taps go to the listener set through onClikItem, which must be registered
 * before the first tap.
 */
package com.garnevio.ui.okshop.home;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.garnevio.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OkShopHomeSeckillTitleHolder extends IViewHolder {

    /**
     * This field is held on the outer object, so every holder it creates calls the same listener,
     * and a later onClikItem call replaces it for all of them.
     */
    private onClikItemListener onClikItemListener;
    private int nowcheck = -1;

    public int getNowcheck() {
        return nowcheck;
    }

    public void setNowcheck(int nowcheck) {
        this.nowcheck = nowcheck;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new Holder(itemView, adapter);
    }

    public void onClikItem(onClikItemListener onClikItemListener) {
        this.onClikItemListener = onClikItemListener;
    }

    @Override
    public int getLayout() {
        return R.layout.holder_seckill_titel;
    }

    public interface onClikItemListener {
        void onClick(int position);
    }

    private class Holder extends XViewHolder<OkShopSeckillTitleBean> {

        private TextView tvTime, tvType;

        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvType = (TextView) findViewById(R.id.tv_type);
        }

        @Override
        protected void onBindData(OkShopSeckillTitleBean data) {
            // The current time is read once per bind, so the state only changes when the row is
            // bound again.
            Date nowDate = new Date(System.currentTimeMillis());
            Date startDate = TimeUtils.parseServerTime(data.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = TimeUtils.parseServerTime(data.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // Only hours and minutes are shown, so a start of 10:00:00 on any day displays as
            // 10:00.
            String time = simpleDateFormat.format(startDate);
            tvTime.setText(time);
            if (data.isSelect()) {
                tvType.setText("");
                // All comparisons are strict. If the current time equals the start or the end to
                // the millisecond, no branch runs and the views keep their previous values.
                if (nowDate.getTime() < startDate.getTime()) {
                    tvType.setBackgroundResource(R.drawable.mall_btn_nostart);
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (nowDate.getTime() > endDate.getTime()) {
                    tvType.setBackgroundResource(R.drawable.mall_btn_over);
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (startDate.getTime() < nowDate.getTime() && nowDate.getTime() < endDate.getTime()) {
                    tvType.setBackgroundResource(R.drawable.mall_btn_buying);
                    tvTime.setTextColor(Color.parseColor("#f43a38"));
                    tvType.setTextColor(Color.parseColor("#f43a38"));
                }
            } else {
                // Passing 0 removes any drawable that a selected bind set on this view earlier.
                tvType.setBackgroundResource(0);
                if (nowDate.getTime() < startDate.getTime()) {
                    tvType.setText("尚未开始");
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (nowDate.getTime() > endDate.getTime()) {
                    tvType.setText("已结束");
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (startDate.getTime() < nowDate.getTime() && nowDate.getTime() < endDate.getTime()) {
                    tvType.setText("抢购中");
                    tvTime.setTextColor(Color.parseColor("#f43a38"));
                    tvType.setTextColor(Color.parseColor("#f43a38"));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only the row position is passed to the listener, not the bound bean.
            onClikItemListener.onClick(position);
        }
    }
}
