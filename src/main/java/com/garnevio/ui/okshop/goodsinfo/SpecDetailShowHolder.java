/*
 * Draws a single spec option chip and reports taps on selectable options. Availability and
 * selection come from the SpecShowBean flags. A tap does not change state locally; it posts a
 * SpecCheckEvent on the default EventBus, and the chip's look changes only when it is rebound with
 * updated flags.
 */
package com.garnevio.ui.okshop.goodsinfo;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.data.SpecCheckEvent;
import com.garnevio.ui.okshop.goodsinfo.data.SpecShowBean;

import org.greenrobot.eventbus.EventBus;

public class SpecDetailShowHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.holder_spec_detailshow_layout;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new showHolder(view, adapter);
    }

    class showHolder extends XViewHolder<SpecShowBean>{

        TextView spec_show_tv;
        View no_stock_view;
        public showHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            spec_show_tv = findViewById(R.id.spec_show_tv);
            no_stock_view = findViewById(R.id.no_stock_view);
        }

        @Override
        protected void onBindData(final SpecShowBean itemData) {
            spec_show_tv.setText(itemData.getSpec_name());
            if(itemData.isNoMore() || itemData.isNoAll()){
                no_stock_view.setVisibility(View.VISIBLE);
                spec_show_tv.setTextColor(Color.parseColor("#CCCCCC"));
            }else{
                no_stock_view.setVisibility(View.GONE);
                spec_show_tv.setTextColor(Color.parseColor("#888888"));
            }
            // Selection wins over availability for the background. For example, a bean that is
            // both checked and isNoMore gets the selected background but keeps the #CCCCCC text
            // and the visible no-stock overlay set above.
            if(itemData.isCheck()){
                spec_show_tv.setBackgroundResource(R.drawable.bg_spec_f66348_radius_4);
            }else if(itemData.isNoMore() || itemData.isNoAll()) {
                spec_show_tv.setBackgroundResource(R.drawable.bg_fafafa_radius4);
            }else{
                spec_show_tv.setBackgroundResource(R.drawable.bg_spec_f5f5f5_radius_4);
            }
            // A new listener is set on each bind and captures this itemData, so a recycled chip
            // reports the option it currently shows.
            spec_show_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on out-of-stock or already selected options return without posting, so
                    // only a real change of selection emits an event.
                    if(itemData.isNoAll()){
                        return;
                    }
                    if(itemData.isNoMore()){
                        return;
                    }
                    if(itemData.isCheck()){
                        return;
                    }
                    // The event carries the parent group key, the option key and the option name,
                    // which tells a subscriber which group's selection changed.
                    SpecCheckEvent event = new SpecCheckEvent(itemData.getParentKey() ,itemData.getKey(),itemData.getSpec_name());
                    EventBus.getDefault().post(event);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
