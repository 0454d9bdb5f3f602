/*
 * Binds one tracking trace to each row of the express detail list. The outer IViewHolder supplies
 * the row layout and creates an ExpressDetailHolder, which looks up its views once and fills them
 * for every trace it is given.
 */
package com.garnevio.ui.okshop.order.tools.express;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

public class OrderExpressDetailHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ExpressDetailHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_order_expressdetail_layout;
    }

    class ExpressDetailHolder extends XViewHolder<OrderExpressDetailBean.ExpressInfo> {

        View line_top;
        ImageView express_status_img;
        TextView express_address_tv;
        TextView express_time_tv;

        public ExpressDetailHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            line_top = findViewById(R.id.line_top);
            express_status_img = (ImageView) findViewById(R.id.express_status_img);
            express_address_tv = (TextView) findViewById(R.id.express_address_tv);
            express_time_tv = (TextView) findViewById(R.id.express_time_tv);
        }

        @Override
        protected void onBindData(OrderExpressDetailBean.ExpressInfo data) {
            // The first row is styled as the current status, with dark text, a red dot and a
            // hidden upper connector. Every other row gets grey text, a grey dot and a visible
            // connector. Both branches set all three properties because recycled rows would
            // otherwise keep the styling of the position they showed before.
            if (getAdapterPosition() == 0) {
                express_address_tv.setTextColor(Color.parseColor("#1D1D1D"));
                line_top.setVisibility(View.INVISIBLE);
                express_status_img.setImageResource(R.mipmap.logistics_icon_spot_red);
            } else {
                express_address_tv.setTextColor(Color.parseColor("#888888"));
                line_top.setVisibility(View.VISIBLE);
                express_status_img.setImageResource(R.mipmap.logistics_icon_spot_ash);
            }
            // Station text and time are copied straight from the trace, with no formatting or null
            // handling here.
            express_address_tv.setText(data.getAcceptStation());
            express_time_tv.setText(data.getAcceptTime());
        }

        @Override
        public void onClick(View view) {

        }
    }
}
