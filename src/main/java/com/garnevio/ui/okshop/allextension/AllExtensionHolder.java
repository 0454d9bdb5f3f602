/*
 * Supplies the row layout and view holder for the goods list: the adapter gets an ExtensionHolder
 * from create, and onBindData fills that row from a NewShopListBean. Binding shows or hides the
 * free-shipping icon, writes a shortened heat count, and loads the image. It also sets the name
 * with an optional promotion badge, an enlarged price and the commission, and makes a tap open the
 * goods detail screen with the goods id.
 */
package com.garnevio.ui.okshop.allextension;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.utils.ImageSpanCentre;

public class AllExtensionHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ExtensionHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_allextension_layout;
    }

    /**
     * Child views are looked up once in initView and kept in fields, so onBindData only sets
     * values on them.
     */
    class ExtensionHolder extends XViewHolder<NewShopListBean> {

        RelativeLayout collect_goods_list_rl;//机构商品数据页
        ImageView collect_goods_list_img;//商品图片
        TextView collect_goods_list_name_tv;//商品名称
        TextView collect_goods_list_price_tv;//商品价格
        TextView collect_goods_list_profit_tv;//预计赚
        RelativeLayout collect_goods_list_three_rl;
        ImageView collect_goods_list_mail_status_img;//首页邮免状态
        TextView collect_goods_list_hot_status_tv;//首页热度状态

        public ExtensionHolder(View v, XRecyclerViewAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void initView(View view) {
            collect_goods_list_rl = (RelativeLayout) findViewById(R.id.collect_goods_list_rl);
            collect_goods_list_img = (ImageView) findViewById(R.id.collect_goods_list_img);
            collect_goods_list_name_tv = (TextView) findViewById(R.id.collect_goods_list_name_tv);
            collect_goods_list_price_tv = (TextView) findViewById(R.id.collect_goods_list_price_tv);
            collect_goods_list_profit_tv = (TextView) findViewById(R.id.collect_goods_list_profit_tv);
            collect_goods_list_three_rl = (RelativeLayout) findViewById(R.id.collect_goods_list_three_rl);
            collect_goods_list_mail_status_img = (ImageView) findViewById(R.id.collect_goods_list_mail_status_img);
            collect_goods_list_hot_status_tv = (TextView) findViewById(R.id.collect_goods_list_hot_status_tv);
        }

        @Override
        protected void onBindData(NewShopListBean itemData) {
            // Shown for every row; nothing in this holder hides it.
            collect_goods_list_three_rl.setVisibility(View.VISIBLE);
            //包邮设定
            if (itemData.getIsExpress().equals("1")) {
                collect_goods_list_mail_status_img.setVisibility(View.VISIBLE);
            } else {
                collect_goods_list_mail_status_img.setVisibility(View.GONE);
            }
            // The heat value is judged only by its string length. More than 8 characters shows a
            // capped 9999万+. Between 6 and 8 characters drops the last four, counting in units of
            // ten thousand, so "1234567" becomes 热度123万+. Five or fewer characters are shown
            // unchanged.
            if (itemData.getHotNumber().length() > 8) {//9999w+
                collect_goods_list_hot_status_tv.setText("热度9999万+");
            } else if (itemData.getHotNumber().length() > 5) {  //以万为单位显示
                collect_goods_list_hot_status_tv.setText("热度" + itemData.getHotNumber().substring(0, itemData.getHotNumber().length() - 4) + "万+");
            } else {
                collect_goods_list_hot_status_tv.setText("热度" + itemData.getHotNumber());
            }
            X.image().loadRoundImage(collect_goods_list_img,itemData.getGoodsLogo(),2);
            if (itemData.getIsPromotion().equals("1")) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The badge image below covers only the first two characters, so the trailing
                // space stays visible as a gap before the goods name.
                String hema = "马甲 ";
                SpannableString spannableString_hema = new SpannableString(hema);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.goods_chuxiao_labe);
                // An image span draws its drawable at the drawable's bounds, so the badge is sized
                // here to 28 by 15 dp converted to pixels for this screen.
                drawable.setBounds(0, 0, XScreenUtils.dip2px(mContext, 28), XScreenUtils.dip2px(mContext, 15));
                ImageSpanCentre imageSpan_hema = new ImageSpanCentre(drawable, 2);
                //促销标签替换前两个字符
                spannableString_hema.setSpan(imageSpan_hema, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString_hema);
                SpannableString sContent = new SpannableString(itemData.getGoodsName());
                builder.append(sContent);
                collect_goods_list_name_tv.setText(builder);
            } else {
                collect_goods_list_name_tv.setText(itemData.getGoodsName());
            }
            SpannableStringBuilder nsBuilder = new SpannableStringBuilder();
            SpannableString rmbString = new SpannableString("￥");
            nsBuilder.append(rmbString);
            // Appending "" turns the price into text whatever its declared type.
            SpannableString priceString = new SpannableString(itemData.getMemberGoodsPrice() + "");
            RelativeSizeSpan ss = new RelativeSizeSpan(1.5f); //设置为此文本大小的1.5倍
            // The span covers only the number and not the ￥ sign added before it, so the sign
            // stays at normal size.
            priceString.setSpan(ss, 0, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nsBuilder.append(priceString);
            collect_goods_list_price_tv.setText(nsBuilder);
            collect_goods_list_profit_tv.setText("赚￥" + itemData.getCommissionPrice());

            // The listener is set again on every bind and captures this call's itemData, so a
            // reused row opens the goods it shows now.
            collect_goods_list_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", itemData.getGoodsId());//商品id
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }

        /**
         * Left empty; row taps are handled by the listener that onBindData sets on
         * collect_goods_list_rl.
         */
        @Override
        public void onClick(View view) {

        }
    }
}
