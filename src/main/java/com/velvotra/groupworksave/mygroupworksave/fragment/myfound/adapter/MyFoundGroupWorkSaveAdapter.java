/*
 * Binds each group-buy record to one list row. The row shows the goods image with rounded corners,
 * the name, the discount price rounded to two decimals, the group size, a status label picked from
 * the status code, and the end time. The show-order button appears only when the view-order flag
 * is "1", and it opens the order screen for a result. The details button opens the details screen
 * for the row's cooperate id. Each click first checks ClickFastUtils.isFastClick and does nothing
 * when that returns false.
 */
package com.velvotra.groupworksave.mygroupworksave.fragment.myfound.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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

public class MyFoundGroupWorkSaveAdapter extends BaseQuickAdapter<MyGroupWorkSaveBean, BaseViewHolder> {


    public MyFoundGroupWorkSaveAdapter(int layoutResId, @Nullable List<MyGroupWorkSaveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupWorkSaveBean item) {
        ImageView imageViewAlliance = helper.getView(R.id.goods_img);
        // The corner radius is the dp_5 dimension converted to pixels, and
        // goods_icon_default_small is passed to the loader as the default image.
        GarneVioManager.image().loadRoundImage(getContext(), item.getGoodsLogo(), imageViewAlliance, R.mipmap.goods_icon_default_small, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        helper.setText(R.id.goods_name_tv, item.getGoodsName());

        // The price is rounded half-up to two places, so a value of 12.346 shows as 12.35 and 5
        // shows as 5.00.
        BigDecimal data = new BigDecimal(item.getGoodsDiscountPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);

        helper.setText(R.id.price_tv, data.toString());
        helper.setText(R.id.number_tv, item.getPeopleNum() + "人团");

        // Only "0" (in progress) and "2" (failed) are matched, so every other code, including
        // unexpected ones, shows the success label.
        String groupStatus = item.getGroupStatus();
        if (groupStatus.equals("0")) {
            helper.setText(R.id.type_tv, "拼团中");
        } else if (groupStatus.equals("2")) {
            helper.setText(R.id.type_tv, "拼团失败");
        } else {
            helper.setText(R.id.type_tv, "拼团成功");
        }

        helper.setText(R.id.end_time_tv, "拼团结束时间：" + item.getEndTime());

        // Both branches set visibility because rows are recycled, and a reused row would otherwise
        // keep the previous record's button state.
        if (item.getViewOrderFlag().equals("1")) {
            helper.getView(R.id.show_order_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.show_order_tv).setVisibility(View.GONE);
        }

        helper.getView(R.id.show_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // The result comes back to the hosting activity with request code 200, and
                // getContext() must be an Activity for this cast to succeed.
                Intent intent = new Intent(getContext(), NewShopOrderMainActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, 200);
            }
        });

        helper.getView(R.id.group_work_save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // This listener captures the row's current item and is set again on every bind, so
                // a recycled row opens the record it now shows.
                bundle.putString("cooperateId", item.getCooperateId());
                bundle.putInt("cooperateSign", 1);
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveDetailsActivity.class, bundle);

            }
        });

    }
}
