/*
 * Draws one spec option chip and turns taps into a BuyCarSpecCheckEvent on the default EventBus.
 * The text colour, overlay and background follow the bean's stock and check flags. The holder
 * never changes isCheck itself, so a chip's look changes only when it is bound again with updated
 * beans.
 */
package com.garnevio.ui.okshop.buycar;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.buycar.data.BuyCarSpecCheckEvent;
import com.garnevio.ui.okshop.goodsinfo.data.SpecShowBean;

import org.greenrobot.eventbus.EventBus;

public class BuyCarSpecDetailShowHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new showHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_spec_detailshow_layout;
    }

    class showHolder extends XViewHolder<SpecShowBean> {

        TextView spec_show_tv;
        View no_stock_view;

        public showHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            spec_show_tv = (TextView) findViewById(R.id.spec_show_tv);
            no_stock_view = findViewById(R.id.no_stock_view);
        }

        @Override
        protected void onBindData(final SpecShowBean itemData) {
            spec_show_tv.setText(itemData.getSpec_name());

            // Either stock flag marks the option unavailable: overlay shown and lighter text.
            if (itemData.isNoMore()||itemData.isNoAll()) {
                no_stock_view.setVisibility(View.VISIBLE);
                spec_show_tv.setTextColor(Color.parseColor("#CCCCCC"));
            }else {
                no_stock_view.setVisibility(View.GONE);
                spec_show_tv.setTextColor(Color.parseColor("#888888"));
            }

            // A checked chip always gets the highlighted background, even when out of stock; for
            // example, checked with isNoMore true gives #CCCCCC text, the overlay and the checked
            // background.
            if (itemData.isCheck()) {
                spec_show_tv.setBackgroundResource(R.drawable.bg_spec_f66348_radius_4);
            }else {
                if (itemData.isNoMore()||itemData.isNoAll()) {
                    spec_show_tv.setBackgroundResource(R.drawable.bg_fafafa_radius4);
                }else {
                    spec_show_tv.setBackgroundResource(R.drawable.bg_spec_f5f5f5_radius_4);
                }
            }

            // The listener captures the bean of this bind; rebinding replaces it, so taps always
            // act on the current bean.
            spec_show_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on unavailable or already checked options are dropped, so an event goes
                    // out only for a selectable option that is not yet chosen.
                    if (itemData.isNoAll()) {
                        return;
                    }
                    if (itemData.isNoMore()) {
                        return;
                    }
                    if (itemData.isCheck()) {
                        return;
                    }
                    // The event carries the parent category key, the option key and its display
                    // name, which is enough for a subscriber to tell which option in which
                    // category was picked.
                    BuyCarSpecCheckEvent event = new BuyCarSpecCheckEvent(itemData.getParentKey(),itemData.getKey(),itemData.getSpec_name());
                    EventBus.getDefault().post(event);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
