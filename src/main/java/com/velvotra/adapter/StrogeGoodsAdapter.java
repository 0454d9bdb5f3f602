/*
 * Binds a goods list row with a cover image, name, a nested row of tag chips, a popularity label
 * and a price, and opens ShopGoodsInfoActivity with the goodsId when the row is tapped. The chips
 * come from a fresh ShopFlowDataListBean list. That list is rendered by a new FlowTagAdapter in
 * the row's own RecyclerView, laid out with FlowLayoutManager.
 */
package com.velvotra.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.utils.FlowLayoutManager;
import com.velvotra.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.data.ShopFlowDataListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class StrogeGoodsAdapter extends BaseQuickAdapter<NewShopListBean, BaseViewHolder>{

    public StrogeGoodsAdapter(int layoutResId, @Nullable List<NewShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewShopListBean item) {
        ImageView goods_icon_img = (ImageView)helper.getView(R.id.goods_icon_img);

        String imageUrl = item.getGoodsLogo();
        // This is the same URL rule as in LikeGoodsListAdapter: the resize query is appended only
        // when the marker is absent or has nothing after it.
        if(!StrUtils.isEmpty(imageUrl)){
            if (imageUrl.split("x-oss-process=image").length>1) {
                imageUrl = item.getGoodsLogo();
            }else{
                imageUrl = item.getGoodsLogo() + "?x-oss-process=image/resize,w_300";
            }
        }
        //加载商品封面图
        GarneVioManager.image().loadRoundImage(goods_icon_img, imageUrl,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));

        helper.setText(R.id.name_tv, item.getGoodsName());

        // Tags are added in display order: the promotion icon, then the free-shipping icon, each
        // only for the exact value "1", and the commission text badge always last. Type 0 entries
        // carry an icon resource and empty text, while the type 1 badge carries text and resource
        // 0, matching how FlowTagAdapter reads each type.
        List<ShopFlowDataListBean> tags = new ArrayList<>();
        if(item.getIsPromotion().equals("1")){ //促销
            tags.add(new ShopFlowDataListBean(0,"",R.mipmap.sc_icon_cx));
        }
        if(item.getIsExpress().equals("1")){ //包邮
            tags.add(new ShopFlowDataListBean(0,"",R.mipmap.sc_icon_by));
        }
        tags.add(new ShopFlowDataListBean(1,"赚 ¥"+item.getCommissionPrice(),0));
        RecyclerView tag_recycler = (RecyclerView)helper.getView(R.id.tag_recycler);
        //设置布局管理器
        tag_recycler.setLayoutManager(new FlowLayoutManager());
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous item's tags.
        tag_recycler.setAdapter(new FlowTagAdapter(R.layout.holder_flowshoptag_layout,tags));

        String status = "";
        // This is the same popularity shortening as in LikeGoodsListAdapter. A six-character value
        // such as "250000" keeps its first two characters and reads 热度25万+.
        if(item.getHotNumber().length()>8){
            status = "热度9999万+";
        }else if(item.getHotNumber().length()>5){
            status = "热度"+item.getHotNumber().substring(0, item.getHotNumber().length()-4)+"万+";
        }else{
            status = "热度"+item.getHotNumber();
        }
        helper.setText(R.id.num_tv,status);

        String money = "¥";
        String money1 = item.getMemberGoodsPrice() + "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString(money);
        builder.append(sp1);
        SpannableString sp2 = new SpannableString(money1);
        sp2.setSpan(new RelativeSizeSpan(1.5f), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp2);
        helper.setText(R.id.price_tv,builder);

        // The click listener is set on the whole item view rather than an inner layout, and it
        // captures the item bound in this call.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class,bundle);
            }
        });
    }
}
