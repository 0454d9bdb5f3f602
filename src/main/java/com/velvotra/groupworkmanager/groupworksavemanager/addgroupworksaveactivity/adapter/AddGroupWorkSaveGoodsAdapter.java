/*
 * Binds each GoodsGroupSaveBean to a row showing a rounded goods image, the goods name and the
 * price. The constructor registers spec_stock_tv and del_tv as child-clickable, so whoever sets
 * the item-child listener receives taps on them.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.BdUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;

import java.util.List;

public class AddGroupWorkSaveGoodsAdapter extends BaseQuickAdapter<GoodsGroupSaveBean, BaseViewHolder> {

    public AddGroupWorkSaveGoodsAdapter(int layoutResId, List<GoodsGroupSaveBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.spec_stock_tv,R.id.del_tv);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsGroupSaveBean item) {
        ImageView goodsImg=holder.getView(R.id.goods_img);
        // The corner radius is the dp_5 dimension converted to pixels, and
        // goods_icon_default_small is the placeholder passed to the image loader.
        GarneVioManager.image().loadRoundImage(getContext(),item.getGoodsLogo(),goodsImg,R.mipmap.goods_icon_default_small,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        holder.setText(R.id.goods_name_tv,item.getGoodsName());
        // The price goes through BdUtils.getAddResult with "0" and then toString, rather than
        // being shown as the raw getPrice string.
        holder.setText(R.id.price_tv,BdUtils.getAddResult(item.getPrice(),"0").toString());
    }
}
