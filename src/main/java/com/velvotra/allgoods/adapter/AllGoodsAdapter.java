/*
 * Binds each NewShopListBean to a goods card drawn in either a grid or a list layout, picked by
 * the adapter's type string. convert looks up both layouts' views and builds a resized image URL
 * and an enlarged price string once. It then fills only the layout matching type and hides the
 * other. Both branches share the price, profit, delivery badge and popularity rules. They differ
 * on the promotion mark: the grid toggles a badge image, while the list puts an icon inline before
 * the name. Tapping the card opens ShopGoodsInfoActivity with the item's goodsId.
 */
package com.velvotra.allgoods.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;

import java.util.List;

public class AllGoodsAdapter extends BaseQuickAdapter<NewShopListBean, BaseViewHolder> {

    /**
     * Layout mode read in convert, either "grid" or "list". It must be set through setType before
     * rows bind, because convert calls equals on it and a null value throws. Any other value
     * changes neither layout's visibility and fills neither.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AllGoodsAdapter(int layoutResId, List<NewShopListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShopListBean item) {
        RelativeLayout all_rl = helper.getView(R.id.all_rl);

        RelativeLayout all_goods_grid_rl = helper.getView(R.id.all_goods_grid_rl);
        ImageView all_goods_grid_img = helper.getView(R.id.all_goods_grid_img);
        TextView all_goods_grid_name_tv = helper.getView(R.id.all_goods_grid_name_tv);
        TextView all_goods_grid_price_tv = helper.getView(R.id.all_goods_grid_price_tv);
        TextView all_goods_grid_profit_tv = helper.getView(R.id.all_goods_grid_profit_tv);
        ImageView all_goods_grid_promotion_status_img = helper.getView(R.id.all_goods_grid_promotion_status_img);
        ImageView all_goods_grid_mail_status_img = helper.getView(R.id.all_goods_grid_mail_status_img);
        TextView all_goods_grid_hot_status_tv = helper.getView(R.id.all_goods_grid_hot_status_tv);

        RelativeLayout all_goods_list_rl = helper.getView(R.id.all_goods_list_rl);
        ImageView all_goods_list_img = helper.getView(R.id.all_goods_list_img);
        TextView all_goods_list_name_tv = helper.getView(R.id.all_goods_list_name_tv);
        TextView all_goods_list_price_tv = helper.getView(R.id.all_goods_list_price_tv);
        TextView all_goods_list_profit_tv = helper.getView(R.id.all_goods_list_profit_tv);
        ImageView all_goods_list_mail_status_img = helper.getView(R.id.all_goods_list_mail_status_img);
        TextView all_goods_list_hot_status_tv = helper.getView(R.id.all_goods_list_hot_status_tv);

        // When the logo URL lacks the image-processing marker, a width-300 resize query is
        // appended to it. An empty URL is passed to Glide unchanged.
        String url = item.getGoodsLogo();
        if (!StrUtils.isEmpty(url)) {
            // split yields more than one part only when the marker occurs before the end of the
            // URL, so a URL that already carries processing parameters is left as is.
            String[] arr = url.split("x-oss-process=image");
            if (arr.length <= 1) {
                url = url + "?x-oss-process=image/resize,w_300";
            }
        }

        // Price text is "¥" followed by the member price, with only the number scaled to 1.5 times
        // the text size. For example, a price of 12.5 renders as "¥12.5" with "12.5" enlarged. The
        // same builder goes to whichever price view is shown.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("¥");
        spannableStringBuilder.append(spannableString);
        SpannableString spannableStringPrice = new SpannableString(item.getMemberGoodsPrice() + "");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableStringPrice.setSpan(sizeSpan, 0, spannableStringPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableStringPrice);

        // Each mode makes its own layout visible and hides the other, so a reused holder never
        // keeps the previous mode's visibility.
        if (type.equals("grid")) {
            all_goods_grid_rl.setVisibility(View.VISIBLE);
            all_goods_list_rl.setVisibility(View.GONE);
            Glide.with(GarneVioManager.app()).load(url).into(all_goods_grid_img);
            all_goods_grid_name_tv.setText(item.getGoodsName());
            all_goods_grid_price_tv.setText(spannableStringBuilder);
            all_goods_grid_profit_tv.setText("赚¥" + item.getCommissionPrice());

            //1为加入推广   0不加入推广
            if (item.getIsPromotion().equals("0")) {
                // Only "0" hides the promotion badge; any other value shows it.
                all_goods_grid_promotion_status_img.setVisibility(View.GONE);
            } else {
                all_goods_grid_promotion_status_img.setVisibility(View.VISIBLE);
            }

            //0表示不快递 1快递
            if (item.getIsExpress().equals("0")) {
                // The delivery badge follows the same rule: "0" hides it and anything else shows
                // it.
                all_goods_grid_mail_status_img.setVisibility(View.GONE);
            } else {
                all_goods_grid_mail_status_img.setVisibility(View.VISIBLE);
            }

            // Popularity is shortened by digit count. Nine or more digits show the fixed cap
            // "热度9999万+". Six to eight digits drop the last four, so "1234567" becomes "热度123万+".
            // Five or fewer digits show the raw value, e.g. "热度8800".
            if (item.getHotNumber().length() > 8) {
                all_goods_grid_hot_status_tv.setText("热度9999万+");
            } else if (item.getHotNumber().length() > 5) {
                all_goods_grid_hot_status_tv.setText("热度" + (item.getHotNumber().substring(0, item.getHotNumber().length() - 4)) + "万+");
            } else {
                all_goods_grid_hot_status_tv.setText("热度" + item.getHotNumber());
            }
        } else if (type.equals("list")) {
            all_goods_grid_rl.setVisibility(View.GONE);
            all_goods_list_rl.setVisibility(View.VISIBLE);
            Glide.with(GarneVioManager.app()).load(url).into(all_goods_list_img);
            all_goods_list_price_tv.setText(spannableStringBuilder);
            all_goods_list_profit_tv.setText("赚¥" + item.getCommissionPrice());

            //1为加入推广   0不加入推广
            if (item.getIsPromotion().equals("1")) {
                // Unlike the grid, which treats any non-"0" value as promoted, the list adds the
                // inline mark only for exactly "1".
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The icon span covers the first two characters (0 to 2), and the trailing space
                // keeps a gap between the icon and the goods name.
                SpannableString sp_mj = new SpannableString("马甲 ");
                Drawable drawablebt = getContext().getResources().getDrawable(R.mipmap.sc_icon_cx);
                // The icon is drawn at 28 by 15 dp; its bounds must be set before the span can
                // size and draw it.
                drawablebt.setBounds(0, 0, XScreenUtils.dip2px(getContext(), 28), XScreenUtils.dip2px(getContext(), 15));
                // ImageSpanCentre centres the icon on the text line instead of sitting it on the
                // baseline.
                sp_mj.setSpan(new ImageSpanCentre(drawablebt, ImageSpanCentre.CENTRE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sp_mj);

                SpannableString sp_goodsName = new SpannableString(item.getGoodsName());
                builder.append(sp_goodsName);

                all_goods_list_name_tv.setText(builder);
            } else {
                all_goods_list_name_tv.setText(item.getGoodsName());
            }

            //0表示不快递 1快递
            if (item.getIsExpress().equals("0")) {
                all_goods_list_mail_status_img.setVisibility(View.GONE);
            } else {
                all_goods_list_mail_status_img.setVisibility(View.VISIBLE);
            }

            // Same popularity shortening as the grid branch.
            if (item.getHotNumber().length() > 8) {
                all_goods_list_hot_status_tv.setText("热度9999万+");
            } else if (item.getHotNumber().length() > 5) {
                all_goods_list_hot_status_tv.setText("热度" + (item.getHotNumber().substring(0, item.getHotNumber().length() - 4)) + "万+");
            } else {
                all_goods_list_hot_status_tv.setText("热度" + item.getHotNumber());
            }

        }

        // The listener is set on the outer container in every mode, so a tap opens the details
        // even when type matched neither branch. It captures this row's item, and each rebind
        // replaces it with the current one.
        all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("goodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, b);
            }
        });
    }

}
