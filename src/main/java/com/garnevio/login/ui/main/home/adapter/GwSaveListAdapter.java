/*
 * Binds group-buy saving goods into square cards, each side half the screen width minus 40px. The
 * logo is loaded with a 5dp CornerTransform. Each card shows the original, discount, saving and
 * earning amounts. A click opens GroupWorkSaveGoodsDetailsActivity with the goods id, the activity
 * id and a type of 0.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.CornerTransform;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.R;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.GroupWorkSaveGoodsDetailsActivity;

import java.util.List;

public class GwSaveListAdapter extends BaseQuickAdapter<GroupWorkSaveGoods, BaseViewHolder> {
    public GwSaveListAdapter(int layoutResId, List<GroupWorkSaveGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupWorkSaveGoods groupWorkSaveGoods) {

        ImageView goodsIconImg = (ImageView) holder.getView(R.id.goods_icon_img);
        String logo = groupWorkSaveGoods.getGoodsLogo();
        // Adds the 300px-wide resize parameter when the URL is non-empty and splitting on
        // x-oss-process=image gives one part or fewer. For example, "b.png" becomes
        // "b.png?x-oss-process=image/resize,w_300".
        if (!StrUtils.isEmpty(logo) && logo.split("x-oss-process=image").length <= 1) {
            logo = logo + "?x-oss-process=image/resize,w_300";
        }

        // Requires an Activity context, because getContext() is cast before the window service is
        // read.
        WindowManager wm = (WindowManager) ((Activity) getContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Width and height are both screen width / 2 − 40 raw pixels. For example, a 720px display
        // gives 320px.
        int image_height = (dm.widthPixels / 2) - 40;
        ViewGroup.LayoutParams layoutParams = goodsIconImg.getLayoutParams();
        layoutParams.width = image_height;
        layoutParams.height = image_height;
        goodsIconImg.setLayoutParams(layoutParams);
        CornerTransform transformation = new CornerTransform(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        transformation.setExceptCorner(false, false, true, true);
        GarneVioManager.image().loadCustomRoundImage(goodsIconImg, logo, transformation);

        holder.setText(R.id.name_tv, groupWorkSaveGoods.getGoodsName());

        TextView priceTv = (TextView) holder.getView(R.id.price_tv);
        TextView oldPriceTv = (TextView) holder.getView(R.id.old_price_tv);
        TextView savePriceTv = (TextView) holder.getView(R.id.save_price_tv);
        TextView earnPriceTv = (TextView) holder.getView(R.id.earn_price_tv);

        // Only the original price gets a ¥ prefix. Each of the four amounts is first passed
        // through BdUtils.getAddResult with "0", and its string form is shown.
        oldPriceTv.setText("¥" + BdUtils.getAddResult(groupWorkSaveGoods.getGoodsOrgPrice(), "0").toString());
        priceTv.setText(BdUtils.getAddResult(groupWorkSaveGoods.getDiscountPrice(), "0").toString());
        savePriceTv.setText(BdUtils.getAddResult(groupWorkSaveGoods.getSavePrice(), "0").toString());
        earnPriceTv.setText(BdUtils.getAddResult(groupWorkSaveGoods.getEarnPrice(), "0").toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                Bundle bundle=new Bundle();
                bundle.putString("goodsId",groupWorkSaveGoods.getGoodsId());
                bundle.putString("activityId",groupWorkSaveGoods.getActivityId());
                // Type 0 is sent unchanged with every click from this list.
                bundle.putInt("type",0);
                ActivityStartUtils.startActivityWithBundle(getContext(),GroupWorkSaveGoodsDetailsActivity.class,bundle);
            }
        });
    }
}
