/*
 * Supplies the header row for the cancel-success list, inflated from the holder layout. Its only
 * behaviour is a tap on the show-other-orders text. That tap posts an OrderCancleToOtherEvent
 * tagged "canclesuccess" on the default EventBus. The hosting activity's subscriber handles it, so
 * the holder never references that activity directly.
 */
package com.garnevio.ui.okshop.order.detail.canclesuccess;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.order.detail.canclesuccess.data.OrderCancleToOtherEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderCancleSuccessTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new canclesuccessTopHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_ordercanclesuccess_top_layout;
    }

    class canclesuccessTopHolder extends XViewHolder<Object> {

        TextView showother_order_tv;

        public canclesuccessTopHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {
            showother_order_tv = (TextView) findViewById(R.id.showother_order_tv);
        }

        @Override
        protected void onBindData(Object data) {
            // The listener is set on every bind rather than in initView, and each rebind replaces
            // the previous one. The bound data is not used.
            showother_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //在点击的地方发送信息
                    OrderCancleToOtherEvent event = new OrderCancleToOtherEvent("canclesuccess");
                    //通知全局要显示的界面类型
                    EventBus.getDefault().post(event);
                }
            });

        }

        /**
         * The holder's own click handler does nothing; the header's action lives in the listener
         * set during binding.
         */
        @Override
        public void onClick(View v) {

        }

    }
}
