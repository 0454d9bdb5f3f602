/*
 * Binds one group-purchase record per list row: it loads a rounded goods image, shows the name, a
 * two-decimal price, the group size, a status label and the end time, and shows or hides the order
 * button. The row's two buttons open either the order screen for a result or the details screen
 * for that record's id.
 */
package com.velvotra.groupworksave.mygroupworksave.fragment.myjoin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.data.MyGroupWorkSaveBean;
import com.velvotra.groupworksave.groupworksavedetails.GroupWorkSaveDetailsActivity;
import com.velvotra.order.NewShopOrderMainActivity;

import java.math.BigDecimal;
import java.util.List;

public class MyJoinGroupWorkSaveAdapter extends BaseQuickAdapter<MyGroupWorkSaveBean, BaseViewHolder> {

    public MyJoinGroupWorkSaveAdapter(int layoutResId, List<MyGroupWorkSaveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupWorkSaveBean bean) {
        ImageView logoImg = helper.getView(R.id.goods_img);
        GarneVioManager.image().loadRoundImage(getContext(),bean.getGoodsLogo(),logoImg,R.mipmap.goods_icon_default_small,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        helper.setText(R.id.goods_name_tv,bean.getGoodsName());
        // Rounds half up to exactly two decimals, so "9.5" becomes "9.50".
        BigDecimal priceDecimal = new BigDecimal(bean.getGoodsDiscountPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.price_tv,priceDecimal.toString());
        helper.setText(R.id.number_tv,bean.getPeopleNum()+"人团");
        // Expects a non-null status; "0", "2" and any other value each get their own label.
        String groupStatus = bean.getGroupStatus();
        if(groupStatus.equals("0")){
            helper.setText(R.id.type_tv,"拼团中");
        }else if(groupStatus.equals("2")) {
            helper.setText(R.id.type_tv, "拼团失败");
        }else {
            helper.setText(R.id.type_tv, "拼团成功");
        }
        helper.setText(R.id.end_time_tv,"拼团结束时间："+bean.getEndTime());
        // Both branches set visibility because recycled rows keep whatever a previous record left.
        if(bean.getViewOrderFlag().equals("1")){
            helper.getView(R.id.show_order_tv).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.show_order_tv).setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so each click uses the bean currently shown, not
        // one from an earlier bind of this view.
        helper.getView(R.id.show_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click proceeds only when isFastClick returns true.
                if(!ClickFastUtils.isFastClick()) return;
                Intent intent = new Intent(getContext(), NewShopOrderMainActivity.class);
                ((Activity)getContext()).startActivityForResult(intent,200);
            }
        });
        helper.getView(R.id.group_work_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickFastUtils.isFastClick()) return;
                Bundle bundle = new Bundle();
                // Only the record's cooperateId and a fixed cooperateSign of 2 are passed to the
                // details screen.
                bundle.putString("cooperateId",bean.getCooperateId());
                bundle.putInt("cooperateSign",2);
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveDetailsActivity.class,bundle);
            }
        });
    }
}
