/*
 * Binds GoodsGroupSaveBean goods to rows showing a rounded logo, the name, the price and a
 * three-state check icon. Taps on the check icon are delivered as child clicks to the listener
 * registered on the adapter, while the icon itself is chosen from two fields of the item.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.BdUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsGroupSaveBean, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId, List<GoodsGroupSaveBean> data) {
        super(layoutResId, data);
        // Registering select_img makes taps on the check icon reach the adapter's child click
        // listener instead of only the row click.
        addChildClickViewIds(R.id.select_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsGroupSaveBean item) {
        ImageView goodsImg = holder.getView(R.id.goods_img);
        // The corner radius is the dp_5 dimension converted to pixels by getDimensionPixelOffset,
        // and goods_icon_default_small is passed as the default image.
        GarneVioManager.image().loadRoundImage(getContext(), item.getGoodsLogo(),
                goodsImg, R.mipmap.goods_icon_default_small, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        // A getSelected() value of "0" lets isSelect choose between the checked and unchecked
        // icons; any other value shows the disabled icon no matter what isSelect holds.
        if (item.getSelected().equals("0")) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.select_img, R.mipmap.shop_btn_check_sel_small);
            } else {
                holder.setImageResource(R.id.select_img, R.mipmap.shop_btn_check_nor_small);
            }
        } else {
            holder.setImageResource(R.id.select_img, R.mipmap.shop_btn_check_dis_small);
        }

        holder.setText(R.id.goods_name_tv, item.getGoodsName());
        holder.setText(R.id.price_tv, BdUtils.getAddResult(item.getPrice(), "0").toString());
    }
}
