/*
 * Renders one specification group in the spec picker as a name label over a nested list of option
 * chips. Each group row owns its own XRecyclerView, laid out by FlowLayoutManager with items drawn
 * by SpecDetailShowHolder, and each bind replaces that list's data with the group's
 * show_spec_list.
 */
package com.garnevio.ui.okshop.goodsinfo;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.data.SpecTypeBean;
import com.garnevio.utils.FlowLayoutManager;

public class SpecCheckTypeHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.holder_spec_checktype_layout;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new checkTypeHolder(view , adapter);
    }

    class checkTypeHolder extends XViewHolder<SpecTypeBean>{

        TextView spec_type_name_tv;
        XRecyclerView xRecyclerView;
        public checkTypeHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            spec_type_name_tv = findViewById(R.id.spec_type_name_tv);
            xRecyclerView = findViewById(R.id.xRecyclerView);
            // The layout manager, adapter attachment and SpecDetailShowHolder registration happen
            // once per created view in initView, not on every bind.
            xRecyclerView.getRecyclerView().setLayoutManager(new FlowLayoutManager());
            xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
            xRecyclerView.getAdapter().bindHolder(new SpecDetailShowHolder());
        }

        @Override
        protected void onBindData(SpecTypeBean itemData) {
            spec_type_name_tv.setText(itemData.getTypeName());
            // The whole option list of the group is set on each bind, so a recycled row never
            // keeps options from the group it showed before.
            xRecyclerView.getAdapter().setData(0 , itemData.getShow_spec_list());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
