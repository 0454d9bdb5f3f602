/*
 * Binds each rule bean to a list row that shows its name, its start-to-end activity time and its
 * daily group-creation limit. Tapping anywhere on the row opens the rule detail screen, passing
 * the bean's id under the key "id". The start and end times are placed on either side of a hyphen
 * exactly as the bean returns them.
 */
package com.velvotra.groupworksave.groupworksaverulelist.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;
import com.velvotra.groupworksave.groupworksaveruleinfo.GroupWorkSaveRuleInfoActivity;

import java.util.List;

public class GroupWorkSaveRuleListAdapter extends BaseQuickAdapter<GroupWorkSaveRuleBean, BaseViewHolder> {

    public GroupWorkSaveRuleListAdapter(int layoutResId, List<GroupWorkSaveRuleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupWorkSaveRuleBean bean) {
        helper.setText(R.id.name_tv, bean.getName());
        helper.setText(R.id.time_tv, "活动时间："+bean.getStartTime()+"-"+bean.getEndTime());
        helper.setText(R.id.number_tv, "开团次数限制："+bean.getCreateLimit()+"次（用户每天对此活动开团次数限制）");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns false the tap is ignored and no screen is started.
                if (!ClickFastUtils.isFastClick()){return;}
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getId());
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveRuleInfoActivity.class,bundle);
            }
        });
    }
}
