/*
 * Binds one shop group per cart row: the shop's check mark, its name, and a nested list of that
 * shop's items shown by a newly built BuyCarDataShowAdapter. Tapping the check area posts a
 * shop-level check change. Tapping the shop name opens that shop through NewShopToCoustomerUtils.
 * The membership flag is handed to each nested adapter when its row is bound.
 */
package com.velvotra.buycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.buycar.data.BuyCarCheckStatusChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarShopBean;
import com.velvotra.utils.NewShopToCoustomerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCarListAdapter extends BaseQuickAdapter<BuyCarShopBean, BaseViewHolder> {

    /**
     * Copied into each nested BuyCarDataShowAdapter at bind time. Changing it with the setter
     * affects only rows bound afterwards, so the list must be refreshed before the new value
     * shows.
     */
    private  String isMemeber;

    public String getIsMemeber() {
        return isMemeber;
    }

    public void setIsMemeber(String isMemeber) {
        this.isMemeber = isMemeber;
    }

    public BuyCarListAdapter(int layoutResId, @Nullable List<BuyCarShopBean> data, String isMemeber) {
        super(layoutResId, data);
        this.isMemeber = isMemeber ;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCarShopBean itemData) {
        ImageView checkImg = helper.getView(R.id.buycay_list_shopname_check_img);
        TextView shopNameTv = helper.getView(R.id.buycay_list_shopname_tv);
        RecyclerView contentRecycler = helper.getView(R.id.show_buycar_list_content);
        RelativeLayout shopCheckRl = helper.getView(R.id.shopname_check_rl);
        LinearLayout shopNameLl = helper.getView(R.id.buycay_list_shopname_ll);

        // A new child adapter is created on every bind around the shop's own item list, so the
        // nested list always matches the bean bound to this row.
        BuyCarDataShowAdapter dataShowAdapter = new BuyCarDataShowAdapter(R.layout.holder_buycar_show_layout,itemData.getList(),isMemeber);
        if(itemData.isCheck()){
            checkImg.setImageResource(R.mipmap.shopcar_btn_choice_sel);
        }else{
            checkImg.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        }

        shopCheckRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop-level change marked "0", with an empty goods id and the inverse of the
                // current check state. The icon changes only after the bean is updated and the row
                // rebound.
                BuyCarCheckStatusChangeEvent changeEvent =new BuyCarCheckStatusChangeEvent("0",itemData.getShopId(),"",!itemData.isCheck());
                EventBus.getDefault().post(changeEvent);
            }
        });

        shopNameTv.setText(itemData.getShopName());
        contentRecycler.setAdapter(dataShowAdapter);

        shopNameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the check area, this tap is filtered through isFastClick.
                if(!ClickFastUtils.isFastClick())
                    return;
                NewShopToCoustomerUtils.toShoporCoustomer(getContext(),"","","",itemData.getShopId(),itemData.getShopName(),"0");
            }
        });

    }
}
