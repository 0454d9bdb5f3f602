/*
 * Binds each GroupWorkSaveRuleBean into a list row showing its name, its start and end time and
 * its create limit. When the bean's select flag is set, the row gets a stroked background and a
 * visible check image. A details link on each row opens ActivityModeDetailsActivity with that
 * row's id.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveRuleBean;
import com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.details.ActivityModeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ActivityModeListAdapter extends BaseQuickAdapter<GroupWorkSaveRuleBean, BaseViewHolder> {
    public ActivityModeListAdapter(int layoutResId, @Nullable List<GroupWorkSaveRuleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GroupWorkSaveRuleBean item) {
        // Both branches set the background and the image visibility because a recycled holder may
        // still carry the other state.
        if (item.isSelect()) {
            holder.getView(R.id.item_view_rl).setBackgroundResource(R.drawable.bg_ffffff_stroke_ff4a6b_1_radius_5);
            holder.getView(R.id.select_img).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_view_rl).setBackgroundResource(R.drawable.bg_ffffff_radius_5);
            holder.getView(R.id.select_img).setVisibility(View.GONE);
        }
        holder.setText(R.id.name_tv, item.getName());
        holder.setText(R.id.time_tv, "活动时间: " + item.getStartTime() + "-" + item.getEndTime());
        holder.setText(R.id.number_tv, "开团次数限制：" + item.getCreateLimit() + "次（用户每天对此活动开团次数限制）");

        // The listener is set again on every bind so it captures this item. A recycled holder
        // therefore opens the row it now shows, not the one it showed before.
        holder.getView(R.id.details_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen opens only when ClickFastUtils.isFastClick() returns true.
                if(!ClickFastUtils.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                ActivityStartUtils.startActivityWithBundle(getContext(),ActivityModeDetailsActivity.class,bundle);
            }
        });
    }
}
