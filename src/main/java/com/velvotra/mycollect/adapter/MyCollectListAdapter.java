/*
 * Binds each collected-goods entry to a list row through BaseQuickAdapter's convert callback. For
 * each row it switches between the listed-goods status section and the invalid marker based on the
 * on-shelf flag, formats the heat count, and builds the name, price and commission text with
 * spans. It then attaches a click listener that opens the goods detail screen and a long-press
 * listener that posts a deletion event on the default EventBus. Listeners are set again on every
 * bind, so each one captures the bean currently shown in that recycled row.
 */
package com.velvotra.mycollect.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.velvotra.allgoods.adapter.ImageSpanCentre;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;
import com.garnevio.ui.okshop.mycollect.data.DeleteCollectGoodsEvent;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectListAdapter extends BaseQuickAdapter<MyCollectShopBean, BaseViewHolder> {

    public MyCollectListAdapter(int layoutResId, List<MyCollectShopBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCollectShopBean itemData) {
        RelativeLayout   goodsRl    = helper.getView(R.id.collect_goods_list_rl);   //item商品
        ImageView        goodsImg   = helper.getView(R.id.collect_goods_list_img);   //商品图片
        TextView         nameTv     = helper.getView(R.id.collect_goods_list_name_tv);
        TextView         priceTv    = helper.getView(R.id.collect_goods_list_price_tv);
        TextView         profitTv   = helper.getView(R.id.collect_goods_list_profit_tv);
        RelativeLayout   threeRl     = helper.getView(R.id.collect_goods_list_three_rl);    //上架状态
        ImageView        mailStatusImg = helper.getView(R.id.collect_goods_list_mail_status_img);
        TextView         hotStatusTv = helper.getView(R.id.collect_goods_list_hot_status_tv);
        RelativeLayout   invalidRl  = helper.getView(R.id.collect_goods_invalte_rl);
        // An on-shelf value of "0" is treated as listed, which shows the status row and hides the
        // invalid overlay. Any other value hides the status details and shows the invalid marker
        // instead.
        if (itemData.getIsOn().equals("0")){
            threeRl.setVisibility(View.VISIBLE);
            invalidRl.setVisibility(View.GONE);
            if (itemData.getIsExpress().equals("1")){
                mailStatusImg.setVisibility(View.VISIBLE);
            }else{
                mailStatusImg.setVisibility(View.GONE);
            }
            // Heat is shown in units of ten thousand. More than 8 digits is capped at "9999万+".
            // With 6 to 8 digits the last four are dropped, so "1234567" becomes "123万+". With 5
            // or fewer digits the number is shown as is.
            if (itemData.getHotNumber().length() > 8) {
                hotStatusTv.setText("热度" + "9999万+");
            } else if (itemData.getHotNumber().length() > 5) {
                hotStatusTv.setText("热度" + itemData.getHotNumber().substring(0, itemData.getHotNumber().length() - 4) + "万+");
            } else {
                hotStatusTv.setText("热度" + itemData.getHotNumber());
            }
        }else{//商品已下架，隐藏商品信息，显示失效标识
            threeRl.setVisibility(View.GONE);
            invalidRl.setVisibility(View.VISIBLE);
        }
        //商品图片
        GarneVioManager.image().loadRoundImage(goodsImg, itemData.getGoodsLogo(),2);
        //促销商品名称前加标签图
        if (itemData.getPromotion().equals("1")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The image span below covers the first two characters, so the tag icon is drawn in
            // their place. The trailing space keeps the icon apart from the name.
            SpannableString        spanStr                = new SpannableString("马甲"+" ");
            Drawable               drawable               = getContext().getResources().getDrawable(R.mipmap.sc_icon_cx);
            // The bounds are set in dp and converted to px, so the icon stays 28 by 15 dp on any
            // screen density.
            drawable.setBounds(0, 0, XScreenUtils.dip2px(getContext(), 28), XScreenUtils.dip2px(getContext(), 15));
            ImageSpan imageSpan = new ImageSpanCentre(drawable, 2);
            spanStr.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanStr);

            spannableStringBuilder.append(new SpannableString(itemData.getGoodsName()));
            nameTv.setText(spannableStringBuilder);

        } else {
            nameTv.setText(itemData.getGoodsName());
        }
        //价格
        SpannableStringBuilder spanAddPrice = new SpannableStringBuilder();
        spanAddPrice.append(new SpannableString("¥"));
        // Appending "" turns the member price into text. The 1.5x size span covers only the price
        // digits, so the leading yuan sign stays at normal size.
        SpannableString spanPrice = new SpannableString(itemData.getMemberPrice()+"");
        spanPrice.setSpan(new RelativeSizeSpan(1.5f), 0,spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanAddPrice.append(spanPrice);
        priceTv.setText(spanAddPrice);
        //赚
        profitTv.setText("赚"+"¥" + itemData.getCommissionPrice());
        //item点击
        goodsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows for goods no longer on sale ignore taps. Listed goods open the detail
                // screen with their id under the "goodsId" key.
                if (itemData.getIsOn().equals("0")){//商品已下架的不让点击
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", itemData.getGoodsId());
                    ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, bundle);
                }
            }
        });
        //item长按
        goodsRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position is read when the long-press happens, not when the row was bound.
                // This keeps it current after earlier rows have been removed. Returning true
                // consumes the long-press.
                DeleteCollectGoodsEvent event = new DeleteCollectGoodsEvent(helper.getAdapterPosition(), itemData.getGoodsId());
                EventBus.getDefault().post(event);
                return true;
            }
        });
    }
}
