/*
 * Draws one flash-sale period tab. It shows the start time as HH:mm and a state of not started,
 * ended or buying now, found by comparing the current time with the period's start and end. The
 * selected tab shows the state as a background image with empty text, and unselected tabs show it
 * as text with no background. Buying now uses #f43a38 for both texts, and the other states use
 * greys. Taps pass the holder's position to the listener set through onClikItem.
 */
package com.garnevio.ui.fragment.shop;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.PeriodsEntity;
import com.garnevio.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 秒杀
 */
public class SeckillTitelHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_seckill_titel;
    }

    public interface onClikItemListener {
        void onClick(int position);
    }

    /**
     * Shared by every Holder this IViewHolder creates; it must be set before any tab is clicked,
     * because onClick calls it directly.
     */
    private onClikItemListener onClikItemListener;

    public void onClikItem(onClikItemListener onClikItem) {
        this.onClikItemListener = onClikItem;
    }

    private class Holder extends XViewHolder<PeriodsEntity> {

        private TextView tvTime;
        private TextView tvType;

        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvType = (TextView) findViewById(R.id.tv_type);

        }

        @Override
        protected void onBindData(PeriodsEntity data) {
            Date date = new Date(System.currentTimeMillis());
            // Both times are parsed with the server's yyyy-MM-dd HH:mm:ss pattern; the label is
            // startTime formatted in the device's default time zone.
            Date startTime = TimeUtils.parseServerTime(data.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = TimeUtils.parseServerTime(data.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String format = simpleDateFormat.format(startTime);
            tvTime.setText(format);
            if (data.isSelect()) {
                tvType.setText("");
                // Boundaries fall through: with start 10:00:00 and the clock at exactly
                // 10:00:00.000, no branch matches, so the background and colours from the previous
                // bind stay.
                if (date.getTime() < startTime.getTime()) {
                    tvType.setBackgroundResource(R.drawable.mall_btn_nostart);
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (date.getTime() > endTime.getTime()) {
                    tvType.setBackgroundResource(R.drawable.mall_btn_over);
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (startTime.getTime() < date.getTime() && date.getTime() < endTime.getTime()) {
                    tvType.setBackgroundResource(R.drawable.mall_btn_buying);
                    tvTime.setTextColor(Color.parseColor("#f43a38"));
                    tvType.setTextColor(Color.parseColor("#f43a38"));
                }
            } else {
                // Clearing the background first lets a recycled selected tab show as plain text;
                // the branches below then set the label and colours, with the same boundary gap as
                // above.
                tvType.setBackgroundResource(0);
                if (date.getTime() < startTime.getTime()) {
                    tvType.setText("尚未开始");
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (date.getTime() > endTime.getTime()) {
                    tvType.setText("活动结束");
                    tvTime.setTextColor(Color.parseColor("#666666"));
                    tvType.setTextColor(Color.parseColor("#777777"));
                } else if (startTime.getTime() < date.getTime() && date.getTime() < endTime.getTime()) {
                    tvType.setText("抢购中");
                    tvTime.setTextColor(Color.parseColor("#f43a38"));
                    tvType.setTextColor(Color.parseColor("#f43a38"));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards this holder's position field to the listener set through onClikItem.
            onClikItemListener.onClick(position);
        }
    }

}
