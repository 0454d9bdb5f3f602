/*
 * Binds each OkShopSeckillTitleBean to a time tab showing the start time as HH:mm. The tab's phase
 * (not started, running or ended) comes from comparing the current clock with the item's parsed
 * start and end. A selected item shows its phase as a background image with empty text; an
 * unselected one shows it as text with no background. The nowcheck index is stored for callers,
 * but convert reads only item.isSelect().
 */
package com.velvotra.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.DateUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SckillTitleAdapter extends BaseQuickAdapter<OkShopSeckillTitleBean, BaseViewHolder> {

    /**
     * Holds -1 until setNowcheck is called; nothing in this adapter reads it except getNowcheck.
     */
    private int nowcheck = -1;

    public SckillTitleAdapter(int layoutResId, List<OkShopSeckillTitleBean> data) {
        super(layoutResId, data);
    }

    public int getNowcheck() {
        return nowcheck;
    }

    public void setNowcheck(int nowcheck) {
        this.nowcheck = nowcheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, OkShopSeckillTitleBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        // The clock is read once per bind, so a tab's phase changes only when the row is bound
        // again.
        Date nowtime = new Date(System.currentTimeMillis());//现在时间
        Date start = DateUtils.parseServerTime(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");//开始時間
        Date end = DateUtils.parseServerTime(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");//结束時間
        // SimpleDateFormat uses the device's default time zone, so "HH:mm" shows the start time in
        // that zone.
        tv_time.setText(new SimpleDateFormat("HH:mm").format(start));

        if (item.isSelect()) {
            //被选中
            tv_type.setText("");
            if (nowtime.getTime() < start.getTime()) {
                tv_type.setBackgroundResource(R.mipmap.mall_btn_nostart);
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_type.setTextColor(Color.parseColor("#777777"));
            } else if (nowtime.getTime() > end.getTime()) {
                tv_type.setBackgroundResource(R.mipmap.mall_btn_over);
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_type.setTextColor(Color.parseColor("#777777"));
            } else if (start.getTime() < nowtime.getTime() && nowtime.getTime() < end.getTime()) {
                tv_type.setBackgroundResource(R.mipmap.mall_btn_buying);
                tv_time.setTextColor(Color.parseColor("#f43a38"));
                tv_type.setTextColor(Color.parseColor("#f43a38"));
            }
        } else {
            //未选中
            tv_type.setBackgroundResource(0);

            if (nowtime.getTime() < start.getTime()) {
                tv_type.setText("尚未开始");
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_type.setTextColor(Color.parseColor("#777777"));
            } else if (nowtime.getTime() > end.getTime()) {
                tv_type.setText("已结束");
                tv_time.setTextColor(Color.parseColor("#666666"));
                tv_type.setTextColor(Color.parseColor("#777777"));
            } else if (start.getTime() < nowtime.getTime() && nowtime.getTime() < end.getTime()) {
                tv_type.setText("抢购中");
                tv_time.setTextColor(Color.parseColor("#f43a38"));
                tv_type.setTextColor(Color.parseColor("#f43a38"));
            }
        }
    }
}
