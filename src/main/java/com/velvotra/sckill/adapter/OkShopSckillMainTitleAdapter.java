/*
 * Drives each seckill time-slot tab: it shows the slot's start time as HH:mm and sorts the slot
 * into not started, ended or in progress by comparing the device clock with the server start and
 * end times. A selected tab shows that status as a background image with empty text and white time
 * text. An unselected tab clears the image and shows the status as text, with a pale pink time
 * colour. The nowcheck value is only stored and handed back; convert does not read it, and
 * selection comes from item.isSelect().
 */
package com.velvotra.sckill.adapter;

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

public class OkShopSckillMainTitleAdapter extends BaseQuickAdapter<OkShopSeckillTitleBean, BaseViewHolder> {

    public OkShopSckillMainTitleAdapter(int layoutResId, List<OkShopSeckillTitleBean> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at -1 and changes only through setNowcheck.
     */
    private int nowcheck=-1;

    public int getNowcheck() {
        return nowcheck;
    }

    public void setNowcheck(int nowcheck) {
        this.nowcheck = nowcheck;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OkShopSeckillTitleBean item) {
        TextView sckill_title_time_tv = baseViewHolder.getView(R.id.sckill_title_time_tv);
        TextView sckill_status_tv = baseViewHolder.getView(R.id.sckill_status_tv);

        // 获取当前时间
        Date currentTime = new Date(System.currentTimeMillis());
        // 把服务器取得的开始时间从String类型转Date类型
        Date date = DateUtils.parseServerTime(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        // 把服务器取得的结束时间从String类型转Date类型
        Date date1 = DateUtils.parseServerTime(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // 格式化开始时间(为了显示用)
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Both server strings are parsed with the full date-time pattern, but only hours and
        // minutes are shown, so a start of 10:00:00 displays as "10:00".
        String starttime = simpleDateFormat.format(date);

        sckill_title_time_tv.setText(starttime);

        // Each branch sets every view it touches, because a recycled holder may still carry the
        // other branch's background or colour.
        if (item.isSelect()) {
            // 判断当前时间和开始时间
            if (currentTime.getTime() < date.getTime()) {
                sckill_status_tv.setText("");
                sckill_status_tv.setBackgroundResource(R.mipmap.mall_btn_nostart);
                sckill_title_time_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (currentTime.getTime() > date1.getTime()) { // 判断当前时间和结束时间
                sckill_status_tv.setText("");
                sckill_status_tv.setBackgroundResource(R.mipmap.mall_btn_complete);
                sckill_title_time_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (date.getTime() < currentTime.getTime() && currentTime.getTime() < date1.getTime()) { // 判断开始时间和当前时间  结束时间和当前时间
                sckill_status_tv.setText("");
                sckill_status_tv.setBackgroundResource(R.mipmap.mall_btn_buying);
                sckill_title_time_tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            // Resource id 0 removes any status image left from when this holder drew a selected
            // tab.
            sckill_status_tv.setBackgroundResource(0);
            if (currentTime.getTime() < date.getTime()) {
                sckill_status_tv.setText("尚未开始");
                sckill_title_time_tv.setTextColor(Color.parseColor("#FFD1C5"));
            } else if (currentTime.getTime() > date1.getTime()) { // 判断当前时间和结束时间
                sckill_status_tv.setText("已结束");
                sckill_title_time_tv.setTextColor(Color.parseColor("#FFD1C5"));
            } else if (date.getTime() < currentTime.getTime() && currentTime.getTime() < date1.getTime()) { // 判断开始时间和当前时间  结束时间和当前时间
                sckill_status_tv.setText("抢购中");
                sckill_title_time_tv.setTextColor(Color.parseColor("#FFD1C5"));
            }
        }
    }
}
