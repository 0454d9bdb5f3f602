/*
 * Binds each type option to a list row, putting its name in name_tv and showing the selection mark
 * only on the option whose select flag is set.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;

import java.util.List;

public class GroupBuyingTypeSelectAdapter extends BaseQuickAdapter<GroupBuyingTypeSelectBean, BaseViewHolder> {
    public GroupBuyingTypeSelectAdapter(int resId, List<GroupBuyingTypeSelectBean> list) {
        super(resId, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, GroupBuyingTypeSelectBean item) {
        helper.setText(R.id.name_tv,item.getName());
        // Both branches set the visibility because rows are reused; without the GONE branch, a
        // reused row that once held the selected option would keep showing the mark.
        if (item.isSelect()){
           helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_select).setVisibility(View.GONE);
        }
    }
}
