/*
 * Binds one goods item per grid cell: image, name, price, two status icons, the commission text
 * and a shortened hot count, plus a tap that opens the goods detail screen. The outer class only
 * supplies the layout and creates GridShopHolder. initView caches the child views, and onBindData
 * fills them for each item.
 */
package com.garnevio.ui.okshop.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;

public class OkShopCommodityGoodsListHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.base_shopgriditem_layout;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new GridShopHolder(view, adapter);
    }

    class GridShopHolder extends XViewHolder<NewShopListBean> {

        RelativeLayout all_rl;
        ImageView head_img;
        TextView name_tv;
        TextView hot_tv;
        TextView price_tv;
        TextView profit_tv;
        ImageView promotion_status_img;

        ImageView mail_status_img;

        public GridShopHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            all_rl = view.findViewById(R.id.all_rl);
            name_tv = view.findViewById(R.id.shopgrid_item_name_tv);
            hot_tv = view.findViewById(R.id.shopgrid_item_hot_status_tv);
            price_tv = view.findViewById(R.id.shopgrid_item_price_tv);
            profit_tv = view.findViewById(R.id.shopgrid_item_profit_tv);
            head_img = view.findViewById(R.id.shopgrid_item_img);
            promotion_status_img = view.findViewById(R.id.shopgrid_item_promotion_status_img);
            mail_status_img = view.findViewById(R.id.shopgrid_item_mail_status_img);

        }

        @Override
        protected void onBindData(NewShopListBean newShopListBean) {
            String goodsLogo = newShopListBean.getGoodsLogo();

            // Request a resized image unless the URL already carries an OSS image process
            if (!StringUtils.isEmpty(goodsLogo)) {
                // Splitting on the marker gives one piece when the marker is absent. For example,
                // a.jpg gives [a.jpg] and gets ?x-oss-process=image/resize,w_300 appended. A URL
                // with the marker in its middle gives two pieces and is left as is.
                String[] split = goodsLogo.split("x-oss-process=image");
                if (split.length <= 1) {
                    goodsLogo = goodsLogo + "?x-oss-process=image/resize,w_300";
                }
            }

            Glide.with(mContext).load(goodsLogo).into(head_img);
            name_tv.setText(newShopListBean.getGoodsName());

            // The price is a normal-size ¥ sign followed by getMemberGoodsPrice drawn 1.5 times
            // larger. For example, 12.5 shows as ¥ and then a bigger 12.5.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString cnt_sp = new SpannableString("￥");
            builder.append(cnt_sp);

            SpannableString cost_sp = new SpannableString(newShopListBean.getMemberGoodsPrice() + "");
            cost_sp.setSpan(new RelativeSizeSpan(1.5f), 0, cost_sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(cost_sp);

            price_tv.setText(builder);


            // Any value other than "0", an empty string included, shows the icon. getIsPromotion
            // and getIsExpress must not return null, since equals is called on them.
            if (newShopListBean.getIsPromotion().equals("0")) {
                promotion_status_img.setVisibility(View.GONE);
            } else {
                promotion_status_img.setVisibility(View.VISIBLE);
            }
            if (newShopListBean.getIsExpress().equals("0")) {
                mail_status_img.setVisibility(View.GONE);
            } else {
                mail_status_img.setVisibility(View.VISIBLE);
            }

            profit_tv.setText("赚" + newShopListBean.getCommissionPrice());

            // The hot count is shortened by its digit count. More than 8 digits shows the fixed
            // text 9999万+. Six to 8 digits drops the last four, so 123456 becomes 热度12万+. Five or
            // fewer is shown whole, so 98765 becomes 热度98765. getHotNumber must not be null.
            if (newShopListBean.getHotNumber().length() > 8) {
                hot_tv.setText("热度9999万+");
            } else if (newShopListBean.getHotNumber().length() > 5) {
                hot_tv.setText("热度" + newShopListBean.getHotNumber().substring(0, newShopListBean.getHotNumber().length() - 4) + "万+");
            } else {
                hot_tv.setText("热度" + newShopListBean.getHotNumber());
            }
            // The listener is set again on each bind, so a tap always uses the item bound at that
            // moment and passes its goods id under the key goodsId.
            all_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", newShopListBean.getGoodsId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Left empty; taps are handled by the listener on all_rl.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
