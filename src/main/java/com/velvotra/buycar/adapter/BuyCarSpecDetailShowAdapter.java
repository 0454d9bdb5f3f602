/*
 * Binds one spec option as a tag within a spec group and styles it by stock and selection state.
 * Tapping a selectable option posts a BuyCarSpecCheckEvent. The adapter never marks a tag selected
 * itself, so the receiver of the event must update the beans and rebind.
 */
package com.velvotra.buycar.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.buycar.data.BuyCarSpecCheckEvent;
import com.velvotra.goodsinfo.data.SpecShowBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCarSpecDetailShowAdapter extends BaseQuickAdapter<SpecShowBean, BaseViewHolder> {
    public BuyCarSpecDetailShowAdapter(int layoutResId, @Nullable List<SpecShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecShowBean itemData) {

        TextView specTv = helper.getView(R.id.spec_show_tv);
        View noStockView = helper.getView(R.id.no_stock_view);
        specTv.setText(itemData.getSpec_name());

        // An option counts as out of stock when either isNoMore or isNoAll is true, and the
        // no-stock overlay is shown in both cases.
        if(itemData.isNoMore()||itemData.isNoAll())
        {
            noStockView.setVisibility(View.VISIBLE);
            specTv.setTextColor(Color.parseColor("#CCCCCC"));

        }else
        {
            noStockView.setVisibility(View.GONE);
            specTv.setTextColor(Color.parseColor("#888888"));
        }

        // The checked style takes precedence over the out-of-stock look. A checked tag that is
        // also out of stock gets the checked background and red text while its no-stock overlay
        // stays visible.
        if(itemData.isCheck())//选中
        {
            specTv.setBackgroundResource(R.drawable.bg_spec_f66348_radius_4);
            specTv.setTextColor(Color.parseColor("#ff4f3d"));

        }else{
            if(itemData.isNoMore()||itemData.isNoAll())
            {
                specTv.setBackgroundResource(R.drawable.bg_fafafa_radius4);
                specTv.setTextColor(Color.parseColor("#CCCCCC"));
            }else
            {
                specTv.setTextColor(Color.parseColor("#222222"));
                specTv.setBackgroundResource(R.drawable.bg_spec_f5f5f5_radius_4);
            }

        }

        specTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored on out-of-stock options and on the option already selected.
                // Only a change to an available option posts an event, carrying the group key,
                // option key and spec name.
                if(itemData.isNoAll())
                    return;

                if(itemData.isNoMore())
                    return;

                if(itemData.isCheck())
                    return;

                BuyCarSpecCheckEvent carSpecCheckEvent = new BuyCarSpecCheckEvent(itemData.getParentKey(),itemData.getKey(),itemData.getSpec_name());
                EventBus.getDefault().post(carSpecCheckEvent);

            }
        });
    }
}
