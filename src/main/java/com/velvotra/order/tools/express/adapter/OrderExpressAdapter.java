/*
 * Binds each express trace entry to a timeline row, showing its station text and time. The first
 * row gets its own styling: dark text, a red dot and a hidden top connector line. Every other row
 * gets grey text, a grey dot and a visible connector.
 */
package com.velvotra.order.tools.express.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

import java.util.List;

/**
 * 订单物流详情
 */
public class OrderExpressAdapter extends BaseQuickAdapter<OrderExpressDetailBean.ExpressInfo, BaseViewHolder> {

    public OrderExpressAdapter(int layoutResId, List<OrderExpressDetailBean.ExpressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderExpressDetailBean.ExpressInfo item) {
        View lineTop = helper.getView(R.id.line_top);
        ImageView express_status_img = helper.getView(R.id.express_status_img);
        TextView express_address_tv = helper.getView(R.id.express_address_tv);
        TextView express_time_tv = helper.getView(R.id.express_time_tv);
        // Both branches set all three styled properties because holders are recycled; a reused
        // former first row must lose its red styling. For three traces, row 0 is red with no line
        // above it, and rows 1 and 2 are grey.
        if (helper.getAdapterPosition() == 0) {
            express_address_tv.setTextColor(Color.parseColor("#1D1D1D"));
            lineTop.setVisibility(View.INVISIBLE);
            express_status_img.setImageResource(R.mipmap.logistics_icon_spot_red);
        } else {
            express_address_tv.setTextColor(Color.parseColor("#888888"));
            lineTop.setVisibility(View.VISIBLE);
            express_status_img.setImageResource(R.mipmap.logistics_icon_spot_ash);
        }
        express_address_tv.setText(item.getAcceptStation());
        express_time_tv.setText(item.getAcceptTime());
    }
}
