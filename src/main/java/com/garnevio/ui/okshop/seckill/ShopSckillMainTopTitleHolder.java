/*
 * Binds one flash-sale time slot into a row of the slot strip. The row shows the slot's start time
 * as HH:mm and marks the slot as not started, in progress or ended by comparing the current clock
 * with its start and end. Selected slots show a state image behind the status view and white time
 * text. Unselected slots show a text label with no background and pale time text. Taps pass the
 * row position to the shared onClikItemListener.
 */
package com.garnevio.ui.okshop.seckill;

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

public class ShopSckillMainTopTitleHolder extends IViewHolder {


    /**
     * Starts at -1 and is only stored and returned here; binding takes the selected state from
     * bean.isSelect() instead.
     */
    private int nowcheck = -1;

    /**
     * One listener shared by every TitleHolder this holder creates; TitleHolder.onClick calls it
     * directly, so it must be set before any row can be tapped.
     */
    private onClikItemListener onClikItemListener;

    public ShopSckillMainTopTitleHolder.onClikItemListener getOnClikItemListener() {
        return onClikItemListener;
    }

    public void setOnClikItemListener(ShopSckillMainTopTitleHolder.onClikItemListener onClikItemListener) {
        this.onClikItemListener = onClikItemListener;
    }

    public interface onClikItemListener {
        void onClick(int position);
    }

    public int getNowcheck() {
        return nowcheck;
    }

    public void setNowcheck(int nowcheck) {
        this.nowcheck = nowcheck;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        //这里实例化XViewHolder
        return new TitleHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        //这里设置布局layout
        return R.layout.holder_shopsckillmain_title_layout;
    }

    class TitleHolder extends XViewHolder<OkShopSeckillTitleBean> {

        TextView sckill_title_time_tv, sckill_status_tv;

        public TitleHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View itemView) {
            sckill_title_time_tv = (TextView) findViewById(R.id.sckill_title_time_tv);
            sckill_status_tv = (TextView) findViewById(R.id.sckill_status_tv);
        }

        @Override
        protected void onBindData(OkShopSeckillTitleBean bean) {
            // The current time is read at bind time, so a row's state only changes when the
            // adapter rebinds it.
            Date nowdate = new Date(System.currentTimeMillis());
            // Start and end come from the server as strings in yyyy-MM-dd HH:mm:ss form; only the
            // start's clock part is shown, e.g. a start whose time part is 14:30:00 is displayed
            // as "14:30".
            Date startdate = TimeUtils.parseServerTime(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            Date enddate = TimeUtils.parseServerTime(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // A new formatter is made on every bind and uses the device's default time zone and
            // locale.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String d = format.format(startdate);
            sckill_title_time_tv.setText(d);

            // All three state checks are strict comparisons. With start=1000, end=2000 and
            // now=1000, the first test (1000<1000) fails, the second (1000>2000) fails and the
            // third needs start<now, which also fails. No branch runs, and the recycled row keeps
            // its previous text and background.
            if (bean.isSelect()){
                //已选中
                if (nowdate.getTime() < startdate.getTime()) {
                    //未开始
                    sckill_status_tv.setText("");
                    // The status text is cleared so that only the image marks the state of the
                    // selected slot.
                    sckill_status_tv.setBackgroundResource(R.mipmap.mall_btn_nostart);
                    sckill_title_time_tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (nowdate.getTime() > enddate.getTime()) {
                    //结束
                    sckill_status_tv.setText("");
                    sckill_status_tv.setBackgroundResource(R.mipmap.mall_btn_complete);
                    sckill_title_time_tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else if ((startdate.getTime() < nowdate.getTime()) && (nowdate.getTime() < enddate.getTime())) {
                    //进行中
                    sckill_status_tv.setText("");
                    sckill_status_tv.setBackgroundResource(R.mipmap.mall_btn_buying);
                    sckill_title_time_tv.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }else {
                //未选中
                sckill_status_tv.setBackgroundResource(0);
                if (nowdate.getTime() < startdate.getTime()) {
                    //未开始
                    sckill_status_tv.setText("尚未开始");
                    sckill_title_time_tv.setTextColor(Color.parseColor("#FFD1C5"));
                } else if (nowdate.getTime() > enddate.getTime()) {
                    //结束
                    sckill_status_tv.setText("已结束");
                    sckill_title_time_tv.setTextColor(Color.parseColor("#FFD1C5"));
                } else if ((startdate.getTime() < nowdate.getTime()) && (nowdate.getTime() < enddate.getTime())) {
                    //进行中
                    sckill_status_tv.setText("抢购中");
                    sckill_title_time_tv.setTextColor(Color.parseColor("#FFD1C5"));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards the adapter position of this row to the listener set with
            // setOnClikItemListener.
            onClikItemListener.onClick(position);
        }
    }
}
