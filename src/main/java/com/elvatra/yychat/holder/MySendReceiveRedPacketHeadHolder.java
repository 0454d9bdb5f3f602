/*
 * Builds the header row of a sent or received red-packet list. It shows a year, the user's avatar
 * and name, the packet count and the total. Tapping the year opens a NumberPicker limited to 2020
 * through the current year. The picked year is kept in the outer holder's selectedYear, so it
 * survives rebinds, and is passed to the static listener so the page can reload for that year.
 */
package com.elvatra.yychat.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.NumberPicker;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.SendDataEntity;
import com.renvaren.base.utils.NumberUtils;

import java.util.Calendar;

/**
 * 说明：选择时间的头部
 */
public class MySendReceiveRedPacketHeadHolder extends IViewHolder {
    /**
     * Static, so a single listener serves every header instance, and each call to
     * setOnRedPackClickListener replaces it.
     */
    private static MySendReceiveRedPacketHeadonClickListener mySendReceiveRedPacketHeadonClickListener;
    /**
     * 1 selects the received wording; any other value selects the sent wording.
     */
    private int type;
    /**
     * Null until the user picks a year. It lives on the outer object, so it is shared by every
     * inner ViewHolder this instance creates.
     */
    private Integer selectedYear;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(view, recyclerViewAdapter);
    }

    public static void setOnRedPackClickListener(MySendReceiveRedPacketHeadonClickListener mySendReceiveRedPacketHeadonClickListener) {
        MySendReceiveRedPacketHeadHolder.mySendReceiveRedPacketHeadonClickListener = mySendReceiveRedPacketHeadonClickListener;
    }

    @Override
    public int getLayout() {
        return R.layout.item_my_send_receive_red_packet_head;
    }

    public class ViewHolder extends XViewHolder<SendDataEntity> {

        private TextView tvYear;
        private ImageView ivHead;
        private ImageView ivFirst;
        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvYear = (TextView) findViewById(R.id.tv_year);
            ivHead = (ImageView) findViewById(R.id.iv_head);
            ivFirst = (ImageView) findViewById(R.id.iv_first);
            tvName = (TextView) findViewById(R.id.tvName);
            tvNum = (TextView) findViewById(R.id.tv_num);
            tvPrice = (TextView) findViewById(R.id.tv_price);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        protected void onBindData(SendDataEntity data) {
            // Every bind shows the picked year, or the current year if none has been picked yet.
            Integer year = selectedYear != null ? selectedYear : Calendar.getInstance().get(Calendar.YEAR);
            tvYear.setText(year + "年");

            // The header avatar falls back to default_head when the image cannot be shown.
            X.image().loadCircleImage(MySendReceiveRedPacketHeadHolder.this.mContext, data.getImg(), ivHead, R.mipmap.default_head);
            // The first-place badge is always hidden in the header.
            ivFirst.setVisibility(View.GONE);
            tvName.setText(data.getName());
            if (type == 1) {
                tvNum.setText("收到" + data.getRedPacketNum() + "个红包，共");
            } else {
                tvNum.setText("发出" + data.getRedPacketNum() + "个红包，共");
            }
            // The total is formatted by NumberUtils with a precision argument of 2.
            tvPrice.setText(NumberUtils.getNewDoubleStringSub(data.getRedPacketTotal(), 2));
            // A new click listener is attached on every bind, replacing the previous one.
            tvYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNumberPicker();
                }
            });
        }

        /**
         * 年份选择器
         */
        public void onNumberPicker() {
            Integer year = Calendar.getInstance().get(Calendar.YEAR);
            // The context is cast to Activity, so this holder must be created with an Activity
            // context.
            NumberPicker picker = new NumberPicker((Activity) MySendReceiveRedPacketHeadHolder.this.mContext);
            picker.setWidth(picker.getScreenWidthPixels());
            picker.setCycleDisable(true);
            picker.setDividerVisible(true);
            picker.setOffset(2);//偏移量
            // With the current year Y, the items run from 2020 to Y in steps of 1.
            picker.setRange(2020, year, 1);//数字范围
            // The picker always opens on the current year, not on selectedYear.
            picker.setSelectedItem(year);
            picker.setLabel("年");
            picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                @Override
                public void onNumberPicked(int index, Number item) {
                    // The choice is stored before the text is updated, so later rebinds keep
                    // showing it. The listener is told afterwards.
                    selectedYear = item.intValue();
                    tvYear.setText(item.intValue() + "年");
                    if (mySendReceiveRedPacketHeadonClickListener != null) {
                        mySendReceiveRedPacketHeadonClickListener.onClick(item.intValue());
                    }
                }
            });
            picker.show();
        }
    }

    public interface MySendReceiveRedPacketHeadonClickListener {
        void onClick(Integer year);
    }
}
