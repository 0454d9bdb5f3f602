/*
 * Binds one group-buy goods row: a commission tip, a cover image, the name, a cashback line, an
 * enlarged price and three click targets. The two buttons post a GroupListToOrderEvent on the
 * default EventBus, with "1" from start_groupwork_tv and "0" from buy_now_tv. Before posting, each
 * passes a fast-click check and a tourist check. A tap on the row itself opens
 * GroupBuyGoodsDetailActivity with the goods id.
 */
package com.velvotra.piecegroup.groupworkmain.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.velvotra.R;
import com.velvotra.piecegroup.goodsinfodetail.GroupBuyGoodsDetailActivity;
import com.velvotra.piecegroup.groupworkmain.data.GroupListToOrderEvent;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupWorkListAdapter extends BaseQuickAdapter<GroupWorkGoodsListBean, BaseViewHolder> {
    public GroupWorkListAdapter(int layout, List<GroupWorkGoodsListBean> list){
        super(layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupWorkGoodsListBean item) {
        TextView success_tips_tv = helper.getView(R.id.success_tips_tv);
        // The tip is hidden when the commission is empty or exactly the string "0". A value such
        // as "5" shows with a ¥ prefix.
        if (StrUtils.isEmpty(item.getCommissionAmount())){
            success_tips_tv.setVisibility(View.GONE);
        }else {
            if (item.getCommissionAmount().equals("0")){
                success_tips_tv.setVisibility(View.GONE);
            }else {
                success_tips_tv.setVisibility(View.VISIBLE);
                success_tips_tv.setText("店主专享¥"+item.getCommissionAmount());
            }
        }

        ImageView cover_img = helper.getView(R.id.cover_img);
        String logo = item.getLogo();
        if (!StrUtils.isEmpty(logo)){
            // If the URL has no image-process part, split returns one piece and a 300-wide resize
            // query is appended; for example, a.jpg becomes
            // a.jpg?x-oss-process=image/resize,w_300.
            String[] split = logo.split("x-oss-process=image");
            if (split.length <= 1){
                logo = logo + "?x-oss-process=image/resize,w_300";
            }
        }
        // Corners are rounded by the dp_5 dimension, and an empty logo reaches the loader
        // unchanged.
        GarneVioManager.image().loadRoundImage(cover_img,logo,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.tips_tv,"抢购失败立返¥"+item.getCashBack());
        TextView price_tv = helper.getView(R.id.price_tv);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString strSpan = new SpannableString("¥");
        builder.append(strSpan);
        SpannableString flowSpan = new SpannableString(item.getPrice());
        // Only the price digits are scaled to 1.3 times, so the leading ¥ keeps the base text
        // size.
        flowSpan.setSpan(new RelativeSizeSpan(1.3f),0,flowSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(flowSpan);
        price_tv.setText(builder);

        helper.getView(R.id.start_groupwork_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returns false for a click that comes too soon, and then the tap does
                // nothing.
                if (!ClickFastUtils.isFastClick()){
                    return;
                }
                // Tourists are stopped here, before any order event is posted.
                if (TouristManager.checkIsTourist(getContext())) return;
                EventBus.getDefault().post(new GroupListToOrderEvent(item,"1"));
            }
        });

        helper.getView(R.id.buy_now_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()){
                    return;
                }
                if (TouristManager.checkIsTourist(getContext())) return;
                EventBus.getDefault().post(new GroupListToOrderEvent(item,"0"));
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the detail page skips the tourist check that both order buttons use.
                if (!ClickFastUtils.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail activity reads the goods id under the key "mGoodsId".
                bundle.putString("mGoodsId",item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class,bundle);
            }
        });
    }
}
