/*
 * Renders one option chip inside a specification group. Options flagged as out of stock or
 * discontinued are greyed out, and the checked option is highlighted. Tapping an available,
 * unchecked option posts a SpecCheckEvent on the default EventBus. The adapter never changes the
 * check or stock flags itself; a tap only publishes the choice.
 */
package com.velvotra.goodsinfo.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.goodsinfo.data.SpecCheckEvent;
import com.velvotra.goodsinfo.data.SpecShowBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecDetailShowAdapter extends BaseQuickAdapter<SpecShowBean, BaseViewHolder> {


    public SpecDetailShowAdapter(int layoutResId, @org.jetbrains.annotations.Nullable List<SpecShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecShowBean itemData) {
        TextView tv = holder.getView(R.id.spec_show_tv);
        View no_stock_view = holder.getView(R.id.no_stock_view);
        tv.setText(itemData.getSpec_name());
        // Sets the unavailable overlay and text colour first. The check block below then overrides
        // the text colour, so a checked option is shown highlighted even when it is flagged
        // unavailable, with the overlay still visible.
        if (itemData.isNoMore() || itemData.isNoAll()){
            no_stock_view.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#CCCCCC"));
        }else {
            no_stock_view.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#888888"));
        }
        if (itemData.isCheck()){
            tv.setBackgroundResource(R.drawable.bg_spec_f66348_radius_4);
            tv.setTextColor(Color.parseColor("#ff4f3d"));
        }else {
            //初次来判断是否存在库存
            if (itemData.isNoMore() || itemData.isNoAll()){
                tv.setBackgroundResource(R.drawable.bg_fafafa_radius4);
                tv.setTextColor(Color.parseColor("#CCCCCC"));
            }else {
                tv.setTextColor(Color.parseColor("#222222"));
                tv.setBackgroundResource(R.drawable.bg_spec_f5f5f5_radius_4);
            }

        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in this order: discontinued, then out of stock, then already checked.
                // Only an option with all three flags false reaches the event.
                if (itemData.isNoAll()){
                    //这个属性是停产和下架 点击没有任何处理
                } else if (itemData.isNoMore()){
                    //这个属性是没有库存 点击没有处理
                } else if (itemData.isCheck()){
                    //选集开始就是已经点击的item 再点击没处理
                }else {
                    //这里做点击监听 更新数据
                    SpecCheckEvent specCheckEvent=new SpecCheckEvent(itemData.getParentKey(),itemData.getKey(),itemData.getSpec_name());
                    // The event carries the parent spec-type key, the option key and the option
                    // name, which is enough for a subscriber to tell which group changed and to
                    // what.
                    EventBus.getDefault().post(specCheckEvent);

                }
            }
        });




    }
}
