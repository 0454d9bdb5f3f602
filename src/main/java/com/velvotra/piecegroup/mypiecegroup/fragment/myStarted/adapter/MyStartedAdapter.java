/*
 * Renders one row of a group-buy list from a MyGroupBuyingListBean: product info, group status,
 * purchase status, cashback and extra-reward badges, up to four participant avatar slots and a
 * "people still needed" count. Status strings drive both the styling and which action the buttons
 * trigger. Button taps are not handled here. They are posted over EventBus as a MyStartClickEvent
 * carrying the item and an action code. Taps on the image or name open GroupBuyGoodsDetailActivity
 * with the goods id. Rows are recycled, so convert first resets most views to a default look, and
 * the status switches then override that look.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.piecegroup.goodsinfodetail.GroupBuyGoodsDetailActivity;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event.MyStartClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds MyGroupBuyingListBean items to rows through BaseQuickAdapter, which holds the data list
 * and calls convert for each visible position.
 */
public class MyStartedAdapter extends BaseQuickAdapter<MyGroupBuyingListBean, BaseViewHolder> {
    /**
     * The base inflates layoutResId for each row, so that layout must contain every view id that
     * convert looks up.
     */
    public MyStartedAdapter(int layoutResId, List<MyGroupBuyingListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each row bind, often on a recycled view still showing an earlier item. Bean
     * getters used in string switches or equals calls must return non-null strings, or a
     * NullPointerException is thrown.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyGroupBuyingListBean item) {
        helper.setText(R.id.start_time_tv, "拼团时间：" + item.getStartTime());
        TextView backMoneyTv=helper.getView(R.id.back_money);
        TextView endTimeTv=helper.getView(R.id.end_time_tv);

        ImageView imageView=helper.getView(R.id.goods_img);
        GarneVioManager.image().loadRoundImage(getContext(),item.getGoodsLogo(),imageView, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        helper.setText(R.id.goods_name_tv, item.getGoodsName());
        helper.setText(R.id.price_tv, item.getPrice());
        helper.setText(R.id.number_tv,item.getNeedNum()+"人团");

        // Default cashback badge, set on every bind because the group-success branch below swaps
        // its background, text and colour. Without this reset, a recycled row would keep the "已返"
        // style.
        backMoneyTv.setBackgroundResource(R.drawable.bg_fcefd0_radius_3);
        backMoneyTv.setTextColor(Color.parseColor("#8E5426"));
        backMoneyTv.setText("抢购失败立返￥"+item.getCashBack());

        // Cleared because the purchase-status switch sets text only for "1", "2" and "3". Any
        // other value leaves the label blank rather than stale.
        helper.setText(R.id.status_tv, "");

        TextView shareTv=helper.getView(R.id.share_tv);
        TextView successBackTv=helper.getView(R.id.success_back_tv);
        // Both extra buttons start hidden. The reward check and the success branch below are the
        // only places that show them.
        successBackTv.setVisibility(View.GONE);
        TextView showOrderTv=helper.getView(R.id.show_order_tv);
        showOrderTv.setVisibility(View.GONE);
        //额外奖励
        if (StrUtils.isEmpty(item.getCommissionAmount())){
            successBackTv.setVisibility(View.GONE);
        }else if (item.getCommissionAmount().equals("0")){
            successBackTv.setVisibility(View.GONE);
        }else {
            successBackTv.setVisibility(View.VISIBLE);
            if (item.getLaunchGroupStatus().equals("1")){
                successBackTv.setBackgroundResource(R.drawable.bg_fba36a_radius_2);
                successBackTv.setText("额外奖励已返¥"+item.getCommissionAmount());
            }else {
                successBackTv.setBackgroundResource(R.drawable.bg_fb7d81_radius_2);
                successBackTv.setText("店主专享¥"+item.getCommissionAmount());
            }
        }


        //拼团状态 -1:失败 0:拼团中 1:成功
        switch (item.getLaunchGroupStatus()){
            case "-1"://失败
                endTimeTv.setVisibility(View.GONE);
                helper.setText(R.id.type_tv, "拼团失败");
                helper.setTextColor(R.id.type_tv,Color.parseColor("#888888"));
                shareTv.setText("再次拼团");
                shareTv.setTextColor(Color.parseColor("#F24349"));
                shareTv.setBackgroundResource(R.drawable.bg_ffa1a1_stroke_05_radius_14);
                break;
            case "0"://拼团中
                endTimeTv.setVisibility(View.VISIBLE);
                endTimeTv.setText("拼团结束时间："+item.getEndTime());
                helper.setText(R.id.type_tv, "拼团中");
                helper.setTextColor(R.id.type_tv,Color.parseColor("#F24349"));
                shareTv.setText("去邀请好友");
                shareTv.setTextColor(Color.parseColor("#ffffff"));
                shareTv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_14);
                break;
            case "1"://成功
                endTimeTv.setVisibility(View.GONE);
                helper.setText(R.id.type_tv, "拼团成功");
                helper.setTextColor(R.id.type_tv, Color.parseColor("#F24349"));
                shareTv.setText("再次拼团");
                shareTv.setTextColor(Color.parseColor("#F24349"));
                shareTv.setBackgroundResource(R.drawable.bg_ffa1a1_stroke_05_radius_14);

                // On group success, purchase status "2" shows the order button and keeps the
                // default refund badge. Any other purchase status restyles the badge as
                // white-on-red "已返" with the same cashback amount and keeps the order button
                // hidden.
                if (item.getJoinGroupStatus().equals("2")){
                    showOrderTv.setVisibility(View.VISIBLE);
                }else {
                    backMoneyTv.setBackgroundResource(R.drawable.bg_fb5d62_radius_3);
                    backMoneyTv.setText("已返￥"+item.getCashBack());
                    backMoneyTv.setTextColor(Color.parseColor("#FFFFFF"));
                    showOrderTv.setVisibility(View.GONE);
                }


                break;
        }
        //抢购状态 1:抢购失败 2:抢购成功 3:已结束
        switch (item.getJoinGroupStatus()){
            case "1"://抢购失败
                helper.setText(R.id.status_tv, "抢购失败");
                helper.setTextColor(R.id.status_tv, Color.parseColor("#888888"));
                break;
            case "2"://抢购成功
                helper.setText(R.id.status_tv, "抢购成功");
                helper.setTextColor(R.id.status_tv, Color.parseColor("#F54F4F"));
                break;
            case "3"://已结束
                helper.setText(R.id.status_tv, "已结束");
                helper.setTextColor(R.id.status_tv, Color.parseColor("#888888"));
                break;
        }

        RelativeLayout imgRl1 = helper.getView(R.id.img_rl_1);
        ImageView userImg1 = helper.getView(R.id.user_img_1);
        RelativeLayout imgRl2 = helper.getView(R.id.img_rl_2);
        ImageView userImg2 = helper.getView(R.id.user_img_2);
        RelativeLayout imgRl3 = helper.getView(R.id.img_rl_3);
        ImageView userImg3 = helper.getView(R.id.user_img_3);
        RelativeLayout imgRl4 = helper.getView(R.id.img_rl_4);
        ImageView userImg4 = helper.getView(R.id.user_img_4);
        // Avatar slots: for n images with n up to 3, the first n containers are shown and filled
        // in order. For more than 3, all four containers are shown, but images are loaded only
        // into the first three. A null list is treated the same as an empty one, so every slot is
        // hidden.
        List<String> imgPathList = item.getImgPathList();
        if (imgPathList!=null){
            if (imgPathList.size()==0){
                imgRl1.setVisibility(View.GONE);
                imgRl2.setVisibility(View.GONE);
                imgRl3.setVisibility(View.GONE);
                imgRl4.setVisibility(View.GONE);
            }else if (imgPathList.size()==1){
                imgRl1.setVisibility(View.VISIBLE);
                imgRl2.setVisibility(View.GONE);
                imgRl3.setVisibility(View.GONE);
                imgRl4.setVisibility(View.GONE);
                GarneVioManager.image().loadCircleImage(userImg1,imgPathList.get(0));
            }else if (imgPathList.size()==2){
                imgRl1.setVisibility(View.VISIBLE);
                imgRl2.setVisibility(View.VISIBLE);
                imgRl3.setVisibility(View.GONE);
                imgRl4.setVisibility(View.GONE);
                GarneVioManager.image().loadCircleImage(userImg1,imgPathList.get(0));
                GarneVioManager.image().loadCircleImage(userImg2,imgPathList.get(1));
            }else if (imgPathList.size()==3){
                imgRl1.setVisibility(View.VISIBLE);
                imgRl2.setVisibility(View.VISIBLE);
                imgRl3.setVisibility(View.VISIBLE);
                imgRl4.setVisibility(View.GONE);
                GarneVioManager.image().loadCircleImage(userImg1,imgPathList.get(0));
                GarneVioManager.image().loadCircleImage(userImg2,imgPathList.get(1));
                GarneVioManager.image().loadCircleImage(userImg3,imgPathList.get(2));
            }else if (imgPathList.size()>3){
                imgRl1.setVisibility(View.VISIBLE);
                imgRl2.setVisibility(View.VISIBLE);
                imgRl3.setVisibility(View.VISIBLE);
                imgRl4.setVisibility(View.VISIBLE);
                GarneVioManager.image().loadCircleImage(userImg1,imgPathList.get(0));
                GarneVioManager.image().loadCircleImage(userImg2,imgPathList.get(1));
                GarneVioManager.image().loadCircleImage(userImg3,imgPathList.get(2));
            }
        }else {
            imgRl1.setVisibility(View.GONE);
            imgRl2.setVisibility(View.GONE);
            imgRl3.setVisibility(View.GONE);
            imgRl4.setVisibility(View.GONE);
        }

        // The remaining count is parsed as a long, so it must be a decimal integer string; null or
        // non-numeric text throws NumberFormatException. Zero or a negative value hides the label.
        if (Long.parseLong(item.getSurplusNum())>0){
            helper.getView(R.id.people_number_tv).setVisibility(View.VISIBLE);

            // Example: surplusNum "2" builds "差2人" with only the "2" coloured red.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("差");
            SpannableString span1 = new SpannableString(item.getSurplusNum());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red from spreading onto the 人 appended after it.
            span1.setSpan(new ForegroundColorSpan(Color.parseColor("#F24349")), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(span1);
            spannableStringBuilder.append("人");

            helper.setText(R.id.people_number_tv, spannableStringBuilder);
        }else {
            helper.getView(R.id.people_number_tv).setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so each one captures the item now shown in this
        // row, not one from an earlier bind. A tap is ignored when ClickFastUtils.isFastClick()
        // returns false. Group states "-1" and "1" post action code 1, and "0" posts code 2. Other
        // states post nothing.
        helper.getView(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick())
                    return;
                switch (item.getLaunchGroupStatus()){
                    case "-1"://失败
                        EventBus.getDefault().post(new MyStartClickEvent(item,1));
                        break;
                    case "0"://拼团中
                        EventBus.getDefault().post(new MyStartClickEvent(item,2));
                        break;
                    case "1"://成功
                        EventBus.getDefault().post(new MyStartClickEvent(item,1));
                        break;
                }
            }
        });

        // Posts action code 3. The button is only visible when the group status is "1" and the
        // purchase status is "2".
        helper.getView(R.id.show_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick())
                    return;
                EventBus.getDefault().post(new MyStartClickEvent(item,3));
            }
        });
        // Opens the product detail screen, passing the goods id under the key "mGoodsId".
        helper.getView(R.id.goods_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("mGoodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class, bundle);
            }
        });
        // Same navigation as the image tap, so the name and the image behave alike, with the same
        // key and the same fast-click gate.
        helper.getView(R.id.goods_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("mGoodsId", item.getGoodsId());
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class, bundle);
            }
        });
    }
}
