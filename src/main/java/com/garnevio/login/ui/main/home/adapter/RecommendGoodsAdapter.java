/*
 * Binds one recommended-goods row in a home page list, filling an image, name, two tag icons, a
 * hotness and sales line, and a price from a HomeRecommendGoodsBean. The adapter base class calls
 * convert once for each visible item. All text is built on the spot and nothing is cached between
 * rows. A tap on the row opens the goods detail screen for that item's id.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.data.HomeRecommendGoodsBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter<HomeRecommendGoodsBean, BaseViewHolder> {
    public RecommendGoodsAdapter(int layoutResId, List<HomeRecommendGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendGoodsBean item) {
        ImageView goods_icon_img = helper.getView(R.id.goods_icon_img);
        String headThumb = item.getGoodsLogo();
        if (!StrUtils.isEmpty(headThumb)) {
            // 图片
            String[] backSplit = headThumb.split("x-oss-process=image");
            // split drops trailing empty strings, so the length is 1 both when the marker is
            // absent and when the URL ends with it; in either case a 300-pixel-wide resize request
            // is appended.
            if (backSplit.length <= 1) {
                // 没有拼接图片信息，手动加载
                headThumb += "?x-oss-process=image/resize,w_300";
            }
        }
        // Runs even when the logo is empty or null, passing it through unchanged; corners are
        // rounded by the dp_5 dimension.
        GarneVioManager.image().loadRoundImage(goods_icon_img, headThumb, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        //名称
        helper.setText(R.id.name_tv, item.getGoodsName());
        //标签
        ImageView cx_img=helper.getView(R.id.cx_img);
        ImageView by_img=helper.getView(R.id.by_img);
        // Promotion "0" hides the promotion tag; any other string shows it.
        if(item.getPromotion().equals("0")){
            cx_img.setVisibility(View.GONE);
        }else{
            cx_img.setVisibility(View.VISIBLE);
        }
        // normalExpress 0 shows the free-shipping tag; any other value hides it.
        if(item.getNormalExpress()==0){
            by_img.setVisibility(View.VISIBLE);
        }else{
            by_img.setVisibility(View.GONE);
        }
        //商品热度/销售量  热度9999万+ 9999万+人付款
        String hotNum="热度";
        // Over 8 digits is capped at "9999万+"; 6 to 8 digits drop the last four, so "1234567"
        // becomes "123万+"; up to 5 digits show as is.
        if(item.getHotNumber().length()>8){
            hotNum += "9999万+";
        }else {
            if(item.getHotNumber().length()>5) {
                hotNum += item.getHotNumber().substring(0, item.getHotNumber().length() - 4) +"万+";
            }else {
                hotNum += item.getHotNumber();
            }
        }
        // Same three-way rule as hotness, with "人付款" appended in every case, so "987654321"
        // becomes "9999万+人付款".
        String salesVolume="";
        if(item.getSalesVolume().length()>8){
            salesVolume += "9999万+人付款";
        }else {
            if(item.getSalesVolume().length()>5) {
                salesVolume += item.getSalesVolume().substring(0, item.getSalesVolume().length() - 4) +"万+人付款";
            }else {
                salesVolume += item.getSalesVolume() +"人付款";
            }
        }
        helper.setText(R.id.num_tv,hotNum + " | " + salesVolume);
        //价格  ¥（中文）
        SpannableStringBuilder builderPrice = new SpannableStringBuilder();
        SpannableString strFirst = new SpannableString("¥");
        builderPrice.append(strFirst);
        Double roiDouble = item.getGoodsPrice();
        // Uses Double.toString, so 10 shows as "10.0" and a null price as "null".
        SpannableString strSecond = new SpannableString(roiDouble + "");
        // Only the number is enlarged to 1.5 times; the yuan sign keeps the normal size.
        strSecond.setSpan(new RelativeSizeSpan(1.5f), 0, strSecond.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderPrice.append(strSecond);
        helper.setText(R.id.price_tv, builderPrice);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入商品详情
                Bundle bundle = new Bundle();
                // The detail screen gets the item id under the "goodsId" key.
                bundle.putString("goodsId",item.getId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class,bundle);
            }
        });
    }
}
