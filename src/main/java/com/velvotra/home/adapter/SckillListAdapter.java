/*
 * Binds each OkShopSeckillListBean to a row. A row shows a rounded logo, the name, an enlarged
 * spike price, a commission line, a sold-percentage bar with its label, and a status image chosen
 * from the item's status code. Tapping a row opens ShopMsGoodsDetailInfoActivity with the spike
 * goods id and the period id, both turned into strings.
 */
package com.velvotra.home.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.msgoods.ShopMsGoodsDetailInfoActivity;
import com.velvotra.sckill.data.OkShopSeckillListBean;

import java.util.List;

public class SckillListAdapter extends BaseQuickAdapter<OkShopSeckillListBean, BaseViewHolder> {
    public SckillListAdapter(int layoutResId, List<OkShopSeckillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OkShopSeckillListBean item) {
        ImageView image = helper.getView(R.id.image);
        TextView tv_name = helper.getView(R.id.name_tv);
        TextView tv_gold = helper.getView(R.id.price_tv);
        TextView tv_profit = helper.getView(R.id.profit_tv);
        ImageView iv_status = helper.getView(R.id.status_img);
        TextView tv_sale = helper.getView(R.id.now_sale_num_tv);
        ProgressBar progress = helper.getView(R.id.progressBar);

        //加载图片
        String pic_url = item.getGoodsLogo();
        if (!StrUtils.isEmpty(pic_url) && pic_url.split("x-oss-process=image").length <= 1) {
            pic_url += "?x-oss-process=image/resize,w_" + "300";
        }
        // Unlike the other home adapters, this one uses loadRoundImage with a single radius from
        // dp_5 rather than a CornerTransform.
        GarneVioManager.image().loadRoundImage(image, pic_url, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));

        //名称
        tv_name.setText(item.getGoodsName());

        //¥价格
        SpannableStringBuilder Spannible = new SpannableStringBuilder();
        String symbol = "¥";// 人民币符号
        SpannableString spannableString = new SpannableString(symbol);
        Spannible.append(spannableString);
        // Appending "" turns the spike price into text; it is scaled 1.5 times, more than the 1.4
        // used in the other adapters.
        SpannableString spannableString2 = new SpannableString(item.getSpikePrice() + "");
        spannableString2.setSpan(
                new RelativeSizeSpan(1.5f),
                0,
                spannableString2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        Spannible.append(spannableString2);
        tv_gold.setText(Spannible);

        //赚 ¥佣金
        tv_profit.setText("赚 ¥" + item.getCommissionPrice());

        //已售
        int num = item.getGoodsNumber();
        // The sold share is sold count over stock, computed as a double and truncated to int: 37
        // of 120 gives 30.83, shown as 30. A stock of 0 gives Infinity, which casts to
        // Integer.MAX_VALUE and is then capped to 100; with 0 sold it gives NaN instead, which
        // casts to 0.
        int now = (int) ((double)item.getSellNumber() / num *100);
        // The cap at 100 keeps overselling from drawing the bar or label past 100%.
        if(now > 100){
            now = 100;
        }
        progress.setProgress(now);
        tv_sale.setText("已售"+now+"%");

        //抢购状态 //(1=未开始，2=已结束，3=已抢完,4=抢购中)
        if(item.getSpikeGoodsStatus().equals("1")){
            iv_status.setImageResource(R.mipmap.shop_btn_button_nostart);
        }
        else if(item.getSpikeGoodsStatus().equals("2")){
            iv_status.setImageResource(R.mipmap.shop_btn_over);
        }
        else if(item.getSpikeGoodsStatus().equals("3")){
            iv_status.setImageResource(R.mipmap.shop_btn_empty);
        }
        else if(item.getSpikeGoodsStatus().equals("4")){
            iv_status.setImageResource(R.mipmap.shop_btn_gobuy);
        }


        // item点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both ids are converted with + "" so they travel as strings whatever their field
                // type.
                bundle.putString("spikeGoodsId", item.getSpikeGoodsId() + "");
                bundle.putString("periodId", item.getPeriodId() + "");//秒杀时间段Id
                ActivityStartUtils.startActivityWithBundle(getContext(), ShopMsGoodsDetailInfoActivity.class, bundle);
            }
        });
    }
}
