/*
 * Binds each feedback type to a row showing its type name and hides the divider above the first
 * row. Tapping a title posts that row's bean to the default EventBus, so whichever subscriber
 * listens receives the chosen type and this adapter keeps no selection state.
 */
package com.pelretix.feedback.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.pelretix.R;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedBackTypeAdapter extends BaseQuickAdapter<FeedBackTypeListShowBean, BaseViewHolder> {
    public FeedBackTypeAdapter(int layoutResId, List<FeedBackTypeListShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedBackTypeListShowBean feedBackTypeListShowBean) {
        View topLine = baseViewHolder.getView(R.id.top_line);
        // Position 0 has no row above it, so its divider is hidden; the else branch is needed
        // because a recycled holder may still carry GONE from an earlier bind.
        if (baseViewHolder.getAdapterPosition()==0) {
            topLine.setVisibility(View.GONE);
        }else {
            topLine.setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.title_tv,feedBackTypeListShowBean.getTypeName());
        baseViewHolder.getView(R.id.title_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is posted only when ClickFastUtils.isFastClick() returns true;
                // otherwise the tap does nothing.
                if (!ClickFastUtils.isFastClick()) return;
                EventBus.getDefault().post(feedBackTypeListShowBean);
            }
        });
    }
}
