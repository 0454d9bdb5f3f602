/*
 * Binds each gift order to one row showing the order number, goods image, name, formatted payment
 * amount and creation time. The row's button opens LogisticsActivity with the fields that screen
 * reads from its extras. Tapping anywhere else on the row opens NewTeamOrderDetailActivity with
 * the whole entity.
 */
package com.velvotra.newteam.gift.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.DoubleUtils;
import com.velvotra.R;
import com.velvotra.newteam.gift.data.equityOrderDetailEntity;
import com.velvotra.newteam.logitics.LogisticsActivity;
import com.velvotra.newteam.orderdetail.NewTeamOrderDetailActivity;

import java.util.List;

public class NewTeamGiftAdapter extends BaseQuickAdapter<equityOrderDetailEntity, BaseViewHolder> {

    public NewTeamGiftAdapter( int layoutResId, List<equityOrderDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final equityOrderDetailEntity item) {
        TextView orderNo=helper.getView(R.id.order_num);
        ImageView img_2=helper.getView(R.id.img_logo);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_price=helper.getView(R.id.tv_price);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_btn=helper.getView(R.id.tv_btn);

        orderNo.setText(item.getOrderNo());
        GarneVioManager.image().loadCenterImage(getContext(),item.getGoodsImgs(),img_2);
        tv_name.setText(item.getGoodsName());
        tv_price.setText(DoubleUtils.getDoubleString(item.getPayMoney()));
        tv_time.setText(item.getCreateTime());
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),  LogisticsActivity.class);
                // These keys must match the getStringExtra keys in LogisticsActivity.initData;
                // "type" is an int extra that LogisticsActivity.initData does not read.
                intent.putExtra("type",2);
                intent.putExtra("img",item.getGoodsImgs());
                intent.putExtra("address",item.getAddress());
                intent.putExtra("logisticsAbbreviation",item.getLogisticsAbbreviation());
                intent.putExtra("logisticsNo",item.getLogisticsNo());
                getContext().startActivity(intent);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),  NewTeamOrderDetailActivity.class);
                // The entity is passed as a Serializable extra, which is why
                // equityOrderDetailEntity and its Params class implement Serializable.
                intent.putExtra("data",item);
                getContext().startActivity(intent);
            }
        });
    }
}
