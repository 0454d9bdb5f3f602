/*
 * Renders one spec category in the cart's spec picker: a category name above a nested list of
 * option chips, each drawn by BuyCarSpecDetailShowHolder and laid out by FlowLayoutManager. Each
 * bind replaces the chips with the category's show_spec_list.
 */
package com.garnevio.ui.okshop.buycar;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.data.SpecTypeBean;
import com.garnevio.utils.FlowLayoutManager;

public class BuyCarSpecCheckTypeHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new checkTypeHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_spec_checktype_layout;
    }

    class checkTypeHolder extends XViewHolder<SpecTypeBean> {

        TextView spec_type_name_tv;
        XRecyclerView xRecyclerView;

        public checkTypeHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            spec_type_name_tv = (TextView) findViewById(R.id.spec_type_name_tv);
            xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
            // FlowLayoutManager lets the option chips wrap across lines instead of scrolling in
            // one row.
            xRecyclerView.getRecyclerView().setLayoutManager(new FlowLayoutManager());
            xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
            xRecyclerView.getAdapter().bindHolder(new BuyCarSpecDetailShowHolder());
        }

        @Override
        protected void onBindData(SpecTypeBean itemData) {
            spec_type_name_tv.setText(itemData.getTypeName());
            // Writing section 0 replaces the chips from a previous bind, so a recycled row never
            // keeps another category's options.
            xRecyclerView.getAdapter().setData(0,itemData.getShow_spec_list());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
