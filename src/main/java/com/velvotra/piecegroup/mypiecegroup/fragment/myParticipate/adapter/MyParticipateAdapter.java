/*
 * Binds one joined group-buy entry to each list row. It fills in goods, price, group size and
 * cash-back text, styles the row by its launch status and join status, shows up to four member
 * avatar slots, and shows how many people are still missing. The share and show-order buttons do
 * not act directly: they post a MyJoinClickEvent with an action code to EventBus, and a subscriber
 * elsewhere handles it. Taps on the goods image or name open the goods detail screen. Rows are
 * recycled, so each bind first resets the views that later branches change.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.adapter;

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
import com.velvotra.R;
import com.velvotra.piecegroup.goodsinfodetail.GroupBuyGoodsDetailActivity;
import com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event.MyJoinClickEvent;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc 我的参与列表Adapter
 */
public class MyParticipateAdapter extends BaseQuickAdapter<MyGroupBuyingListBean
        , BaseViewHolder> {


    /**
     * Passes the row layout id and the backing list straight to BaseQuickAdapter, which inflates
     * the layout and calls convert for each item.
     */
    public MyParticipateAdapter(int mId, List<MyGroupBuyingListBean> mList) {
        super(mId, mList);
    }


    /**
     * BaseQuickAdapter calls this for each bound position. Every view a branch touches must be set
     * again on each call, because the holder may still show the state of an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyGroupBuyingListBean buyingListBean) {
        helper.setText(R.id.start_time_tv, "拼团时间：" + buyingListBean.getStartTime());

        TextView endTv = helper.getView(R.id.end_time_tv);
        ImageView goodsImage = helper.getView(R.id.goods_img);
        TextView backMoneyTv = helper.getView(R.id.back_money);
        GarneVioManager.image().loadRoundImage(getContext(), buyingListBean.getGoodsLogo(), goodsImage
                , getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        helper.setText(R.id.goods_name_tv, buyingListBean.getGoodsName());
        helper.setText(R.id.price_tv, buyingListBean.getPrice());

        helper.setText(R.id.number_tv, buyingListBean.getNeedNum()
                + "人团");
        // The default cash-back look (refund on failure) is written first so a recycled row shown
        // earlier as already refunded does not keep that style. Only launch status "1" combined
        // with a join status other than "2" overrides it.
        backMoneyTv.setBackgroundResource(R.drawable.bg_fcefd0_radius_3);
        backMoneyTv.setTextColor(Color.parseColor("#8E5426"));
        backMoneyTv.setText("抢购失败立返￥" + buyingListBean.getCashBack());
        // The status text is cleared because the join-status switch below leaves it untouched for
        // unknown codes.
        helper.setText(R.id.status_tv, "");
        TextView backTv = helper.getView(R.id.success_back_tv);
        backTv.setVisibility(View.GONE);
        TextView showOrderTv = helper.getView(R.id.show_order_tv);
        showOrderTv.setVisibility(View.GONE);
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric surplus count.
        // The plain text set here is replaced by the coloured version built further down, which
        // parses the same value again.
        if (Integer.parseInt(buyingListBean.getSurplusNum()) > 0) {
            helper.getView(R.id.people_number_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.people_number_tv, "差" + buyingListBean.getSurplusNum() + "人");
        } else {
            helper.getView(R.id.people_number_tv).setVisibility(View.GONE);
        }
        //分享
        TextView shareTv = helper.getView(R.id.share_tv);
        // Switching on a String throws NullPointerException if the status is null. Unknown codes
        // leave the type label, the end time and the share button as the previous row left them.
        switch (buyingListBean.getLaunchGroupStatus()) {
            case "0":
                endTv.setVisibility(View.VISIBLE);
                endTv.setText("拼团结束时间：" + buyingListBean.getEndTime());
                helper.setText(R.id.type_tv, "拼团中");
                helper.setTextColor(R.id.type_tv, Color.parseColor("#F24349"));
                shareTv.setText("去邀请好友");
                shareTv.setTextColor(Color.parseColor("#ffffff"));
                shareTv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_14);

                break;
            case "1":
                //拼团成功

                endTv.setVisibility(View.GONE);
                helper.setText(R.id.type_tv, "拼团成功");
                helper.setTextColor(R.id.type_tv, Color.parseColor("#F24349"));
                shareTv.setText("再次拼团");
                shareTv.setTextColor(Color.parseColor("#F24349"));
                shareTv.setBackgroundResource(R.drawable.bg_ffa1a1_stroke_05_radius_14);
                // equals is called on the join status, so a null status throws here. Join status
                // "2" shows the show-order button. Any other value switches the cash-back badge to
                // the filled "already returned" style with white text.
                if (buyingListBean.getJoinGroupStatus().equals("2")) {
                    showOrderTv.setVisibility(View.VISIBLE);
                } else {
                    showOrderTv.setVisibility(View.GONE);
                    backMoneyTv.setBackgroundResource(R.drawable.bg_fb5d62_radius_3);
                    backMoneyTv.setText("已返￥" + buyingListBean.getCashBack());
                    backMoneyTv.setTextColor(Color.parseColor("#FFFFFF"));
                }

                break;
            case "-1":
                endTv.setVisibility(View.GONE);
                helper.setText(R.id.type_tv, "拼团失败");
                helper.setTextColor(R.id.type_tv, Color.parseColor("#888888"));
                shareTv.setText("再次拼团");
                shareTv.setTextColor(Color.parseColor("#F24349"));
                shareTv.setBackgroundResource(R.drawable.bg_ffa1a1_stroke_05_radius_14);
                break;
            default:
                break;
        }
        // Sets the status label from the join status. Codes "1", "2" and "3" each get their own
        // text and colour; other values keep the empty text set above.
        switch (buyingListBean.getJoinGroupStatus()) {
            case "1":
                //失败
                helper.setText(R.id.status_tv, "抢购失败");
                helper.setTextColor(R.id.status_tv, Color.parseColor("#888888"));
                break;
            case "2":
                //成功
                helper.setText(R.id.status_tv, "抢购成功");
                helper.setTextColor(R.id.status_tv, Color.parseColor("#F54F4F"));
                break;
            case "3":
                //已经结束
                helper.setText(R.id.status_tv, "已结束");
                helper.setTextColor(R.id.status_tv, Color.parseColor("#888888"));
                break;
            default:
                break;
        }
        RelativeLayout img1Rl = helper.getView(R.id.img_rl_1);
        ImageView image1 = helper.getView(R.id.user_img_1);
        RelativeLayout img2Rl = helper.getView(R.id.img_rl_2);
        ImageView image2 = helper.getView(R.id.user_img_2);
        RelativeLayout img3Rl = helper.getView(R.id.img_rl_3);
        ImageView image3 = helper.getView(R.id.user_img_3);
        RelativeLayout img4Rl = helper.getView(R.id.img_rl_4);
        ImageView image4 = helper.getView(R.id.user_img_4);
        // Each of the four avatar slots is a container plus an image, and container visibility
        // follows the list size. For example, size 2 shows slots 1 and 2 and hides 3 and 4. A null
        // list and an empty list both hide all four.
        List<String> imageList = buyingListBean.getImgPathList();
        if (imageList != null) {
            if (imageList.size() == 0) {
                img1Rl.setVisibility(View.GONE);
                img2Rl.setVisibility(View.GONE);
                img3Rl.setVisibility(View.GONE);
                img4Rl.setVisibility(View.GONE);

            } else if (imageList.size() == 1) {
                img1Rl.setVisibility(View.VISIBLE);
                img2Rl.setVisibility(View.GONE);
                img3Rl.setVisibility(View.GONE);
                img4Rl.setVisibility(View.GONE);
                GarneVioManager.image().loadCircleImage(image1, imageList.get(0));

            } else if (imageList.size() == 2) {
                img1Rl.setVisibility(View.VISIBLE);
                img2Rl.setVisibility(View.VISIBLE);
                img3Rl.setVisibility(View.GONE);
                img4Rl.setVisibility(View.GONE);
                GarneVioManager.image().loadCircleImage(image1, imageList.get(0));
                GarneVioManager.image().loadCircleImage(image2, imageList.get(1));

            } else if (imageList.size() == 3) {
                img1Rl.setVisibility(View.VISIBLE);
                img2Rl.setVisibility(View.VISIBLE);
                img3Rl.setVisibility(View.VISIBLE);
                img4Rl.setVisibility(View.GONE);
                GarneVioManager.image().loadCircleImage(image1, imageList.get(0));
                GarneVioManager.image().loadCircleImage(image2, imageList.get(1));
                GarneVioManager.image().loadCircleImage(image3, imageList.get(2));
                img4Rl.setVisibility(View.GONE);
            } else if (imageList.size() > 3) {
                img1Rl.setVisibility(View.VISIBLE);
                img2Rl.setVisibility(View.VISIBLE);
                img3Rl.setVisibility(View.VISIBLE);
                img4Rl.setVisibility(View.VISIBLE);
                GarneVioManager.image().loadCircleImage(image1, imageList.get(0));
                GarneVioManager.image().loadCircleImage(image2, imageList.get(1));
                GarneVioManager.image().loadCircleImage(image3, imageList.get(2));

            }
        } else {
            img1Rl.setVisibility(View.GONE);
            img2Rl.setVisibility(View.GONE);
            img3Rl.setVisibility(View.GONE);
            img4Rl.setVisibility(View.GONE);
        }
        // Builds "差N人" with only N coloured. For surplus "3", the builder holds "差", then "3" with
        // a ForegroundColorSpan over its full length, then "人". SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // span from spreading onto text appended at either edge.
        if (Long.parseLong(buyingListBean.getSurplusNum()) > 0) {
            helper.getView(R.id.people_number_tv).setVisibility(View.VISIBLE);
            SpannableStringBuilder mBuilder = new SpannableStringBuilder();
            mBuilder.append("差");
            SpannableString mSpanned = new SpannableString(buyingListBean.getSurplusNum());
            ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.parseColor("#F24349"));
            mSpanned.setSpan(mSpan, 0, mSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.append(mSpanned);
            mBuilder.append("人");
            helper.setText(R.id.people_number_tv, mBuilder);

        } else {
            helper.getView(R.id.people_number_tv).setVisibility(View.GONE);
        }
        // Listeners are set on every bind so they capture this call's bean; otherwise a recycled
        // view would act on the previous item.
        helper.getView(R.id.share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs only when ClickFastUtils.isFastClick() returns true.
                if (ClickFastUtils.isFastClick()) {
                    // The action code depends on launch status. "0" (button reads invite friends)
                    // posts code 2, while "1" and "-1" (button reads group again) both post code
                    // 1. Whatever subscribes to MyJoinClickEvent decides what each code does.
                    switch (buyingListBean.getLaunchGroupStatus()) {
                        case "0":
                            //分享
                            EventBus.getDefault().post(new MyJoinClickEvent(buyingListBean, 2));
                            break;
                        case "1":
                            EventBus.getDefault().post(new MyJoinClickEvent(buyingListBean, 1));
                            break;
                        case "-1":
                            EventBus.getDefault().post(new MyJoinClickEvent(buyingListBean, 1));
                            break;
                        default:
                            break;
                    }


                }
            }
        });
        helper.getView(R.id.show_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFastUtils.isFastClick()) {
                    // Code 3 marks the show-order action. The button is visible only for launch
                    // status "1" with join status "2".
                    EventBus.getDefault().post(new MyJoinClickEvent(buyingListBean, 3));

                }
            }
        });
        // Opens GroupBuyGoodsDetailActivity, passing this row's goods id in a Bundle under the key
        // "mGoodsId".
        helper.getView(R.id.goods_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFastUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mGoodsId", buyingListBean.getGoodsId());
                    ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class, bundle);

                }
            }
        });
        // Repeats the image-tap navigation, so tapping either the image or the name opens the
        // detail screen for this row's goods.
        helper.getView(R.id.goods_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFastUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mGoodsId", buyingListBean.getGoodsId());
                    ActivityStartUtils.startActivityWithBundle(getContext(), GroupBuyGoodsDetailActivity.class, bundle);

                }
            }
        });

    }
}
