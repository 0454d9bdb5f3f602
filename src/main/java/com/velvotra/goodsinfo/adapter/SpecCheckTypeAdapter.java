/*
 * Binds one specification group, such as a colour or size, to a row. The row shows the group's
 * name and lays out its options with a flow layout in a nested RecyclerView.
 */
package com.velvotra.goodsinfo.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.utils.FlowLayoutManager;
import com.velvotra.R;
import com.velvotra.goodsinfo.data.SpecTypeBean;

import java.util.List;

public class SpecCheckTypeAdapter extends BaseQuickAdapter<SpecTypeBean, BaseViewHolder> {

    public SpecCheckTypeAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<SpecTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecTypeBean bean) {
        TextView nameTv = holder.getView(R.id.spec_typename_tv);
        RecyclerView showRv = holder.findView(R.id.recyclerView);
        // Each bind builds a new layout manager and a new child adapter from the bean's current
        // option list, so a recycled row never keeps the options of another group.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        showRv.setLayoutManager(flowLayoutManager);
        nameTv.setText(bean.getTypeName());
        // The option list comes from SpecTypeBean.getShow_spec_list, which stays null until
        // setShow_spec_list has been called.
        SpecDetailShowAdapter specDetailShowAdapter=new SpecDetailShowAdapter(R.layout.holder_spec_typeshow_layout,
                bean.getShow_spec_list());
        showRv.setAdapter(specDetailShowAdapter);

    }
}
