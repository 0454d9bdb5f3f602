/*
 * Binds each spec of an activity rule to one text row that states the group size, group discount,
 * organiser commission and platform commission.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.details.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;

import java.util.List;

public class ActivityModeDetailsAdapter extends BaseQuickAdapter<GroupWorkSaveRuleBean.SpecsList, BaseViewHolder> {
    public ActivityModeDetailsAdapter(int layoutResId, List<GroupWorkSaveRuleBean.SpecsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupWorkSaveRuleBean.SpecsList item) {

        String discount;
        // A join scale ending in ".0" is shown as a whole number, so "8.0" becomes "8" while "8.5"
        // stays as it is.
        if (item.getJoinScale().endsWith(".0")) {
            discount = "" + (int) Double.parseDouble(item.getJoinScale());
        } else {
            discount = item.getJoinScale();
        }
        String p;
        // A people count of "-1" marks a custom-size group instead of a fixed member count.
        if (item.getPeopleNum().equals("-1")) {
            p = "自定义团: ";
        } else {
            p = item.getPeopleNum() + "人团: ";
        }
        String str = p + "拼团折扣" + discount + "折，团主获得返佣" + item.getCommissionScale() + "%，平台抽佣" + item.getPlatformCommissionScale() + "%";
        helper.setText(R.id.content_tv, str);

    }
}
