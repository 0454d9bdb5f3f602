/*
 * Binds one spec group per row: the group's type name above a flowing set of its option tags. Each
 * bind gives the inner RecyclerView a new FlowLayoutManager and a new BuyCarSpecDetailShowAdapter
 * over the group's show_spec_list. Because of this, the inner list always matches the bean bound
 * to the row.
 */
package com.velvotra.buycar.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.utils.FlowLayoutManager;
import com.velvotra.R;
import com.velvotra.goodsinfo.data.SpecTypeBean;

import java.util.List;

public class BuyCarSpecTypeCheckAdapter extends BaseQuickAdapter<SpecTypeBean, BaseViewHolder> {
    public BuyCarSpecTypeCheckAdapter(int layoutResId, @Nullable List<SpecTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecTypeBean spec) {

        TextView typeNameTv = helper.getView(R.id.spec_typename_tv);
        RecyclerView recyclerView = helper.findView(R.id.recyclerView);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recyclerView.setLayoutManager(flowLayoutManager);

        typeNameTv.setText(spec.getTypeName());
        BuyCarSpecDetailShowAdapter specDetailShowAdapter = new BuyCarSpecDetailShowAdapter(R.layout.holder_spec_typeshow_layout,spec.getShow_spec_list());
        recyclerView.setAdapter(specDetailShowAdapter);
    }
}
