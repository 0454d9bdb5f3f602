/*
 * Binds each SureOrderGoodsBean to one row of a BaseQuickAdapter list, choosing which views show
 * and which amounts are computed from the from mode and the isMember flag passed to the
 * constructor. convert reads the bean's string prices, does the arithmetic through BdUtils, and
 * fills in the shop, goods, spec, unit price, quantity, freight and a styled total line. It then
 * wires up the remark EditText. Remark edits are never written back to the bean; they are posted
 * as RemarkUpdateEvent on the default EventBus, keyed by cart id when the bean has one and by
 * adapter position otherwise.
 */
package com.velvotra.sureorder.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.garnevio.ui.okshop.sureorder.data.RemarkUpdateEvent;
import com.velvotra.sureorder.data.SureOrderGoodsBean;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SureOrderListAdapter extends BaseQuickAdapter<SureOrderGoodsBean, BaseViewHolder> {
    /**
     * Only the exact value "1" counts as member: it shows the equity line and prices the row at
     * goodsPrice, while any other value prices it at goods_OldPrice.
     */
    private String isMember;

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    /**
     * from picks one of three row layouts: "groupwork", "groupWorkSave", or anything else as the
     * plain layout.
     */
    public SureOrderListAdapter(int layoutResId, List<SureOrderGoodsBean> data, String isMember, String from,String cooperateId) {
        super(layoutResId, data);
        this.isMember = isMember;
        this.from = from;
        this.cooperateId = cooperateId;
    }


    private String cooperateId;
    private String from;

    @Override
    protected void convert(BaseViewHolder helper, SureOrderGoodsBean item) {
        TextView shopsname_tv = helper.getView(R.id.shopsname_tv);
        ImageView goods_cover_img = helper.getView(R.id.goods_cover_img);
        TextView goods_price_tv = helper.getView(R.id.goods_price_tv);
        TextView goods_num_tv = helper.getView(R.id.goods_num_tv);
        TextView goodsname_tv = helper.getView(R.id.goodsname_tv);
        TextView goods_spec_tv = helper.getView(R.id.goods_spec_tv);
        TextView group_num_tv = helper.getView(R.id.group_num_tv);
        TextView goods_all_price_tv = helper.getView(R.id.goods_all_price_tv);
        LinearLayout goods_equity_ll = helper.getView(R.id.goods_equity_ll);
        TextView goods_equity_price_tv = helper.getView(R.id.goods_equity_price_tv);
        TextView goods_express_price_tv = helper.getView(R.id.goods_express_price_tv);
        TextView gw_tips_tv = helper.findView(R.id.gw_tips_tv);
        LinearLayout goods_returned_commission_rl = helper.findView(R.id.goods_returned_commission_rl);
        TextView goods_discount_tv = helper.findView(R.id.goods_discount_tv);
        EditText goods_remark_ed = helper.getView(R.id.goods_remark_ed);
        TextView goods_msg_tv = helper.getView(R.id.goods_msg_tv);
        Log.i("刷新","触发更改");

        shopsname_tv.setText(item.getShopName());
        GarneVioManager.image().loadRoundImage(goods_cover_img,item.getGoodsImg(),getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        goodsname_tv.setText(item.getGoodsName());
        // Each branch sets the visibility of the spec, tip, commission and group-size views
        // explicitly, because a recycled holder keeps whatever the previous row set.
        if (from.equals("groupwork")) {
            goods_spec_tv.setVisibility(View.GONE);
            gw_tips_tv.setVisibility(View.VISIBLE);
            goods_returned_commission_rl.setVisibility(View.GONE);
            group_num_tv.setVisibility(View.GONE);
        } else if (from.equals("groupWorkSave")){//拼团省
            goods_spec_tv.setVisibility(View.VISIBLE);
            goods_spec_tv.setText(item.getGoodsSpecName());
            gw_tips_tv.setVisibility(View.GONE);
            goods_returned_commission_rl.setVisibility(View.VISIBLE);
            group_num_tv.setVisibility(View.VISIBLE);
            if (!StrUtils.isEmpty(item.getTotalDiscountAmount())){
                goods_discount_tv.setText("-¥"+ BdUtils.getAddResult(item.getTotalDiscountAmount(),"0").toString());
            }
            // Shows groupWorkSaveNum followed by the group-size label, e.g. "3" plus the label.
            group_num_tv.setText(item.getGroupWorkSaveNum() +"人团");
        }else {
            goods_spec_tv.setText(item.getGoodsSpecName());
            goods_spec_tv.setVisibility(View.VISIBLE);
            gw_tips_tv.setVisibility(View.GONE);
            goods_returned_commission_rl.setVisibility(View.GONE);
            group_num_tv.setVisibility(View.GONE);
        }


        if (isMember.equals("1")) {
            goods_equity_ll.setVisibility(View.VISIBLE);
            // The equity saving is (original price minus member price) times quantity, e.g. old
            // 10, price 8, num 3 gives 2.0 × 3, shown after "-¥".
            goods_equity_price_tv.setText("-¥" + BdUtils.getMultiplyResult(BdUtils.getSubtractResult(item.getGoods_OldPrice(), item.getGoodsPrice()).doubleValue() + "", item.getGoodsNum()));
        } else {
            goods_equity_ll.setVisibility(View.GONE);
        }
        double allMoney;
        if (from.equals("groupWorkSave")){//拼团省
            // In groupWorkSave mode the bean's totalPrice already covers the goods, so only
            // freight is added, e.g. 25 + 5 = 30.00 after rounding to two places.
            allMoney = Double.parseDouble(BdUtils.getAddResult(item.getTotalPrice(), item.getGoodsExpressPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }else {
            if (isMember.equals("1")){//会员
                // Member total is goodsPrice × goodsNum + freight, e.g. 8 × 3 + 5 = 29.
                allMoney = Double.parseDouble(BdUtils.getAddResult(BdUtils.getMultiplyResult(item.getGoodsPrice(), item.getGoodsNum()).toString(),item.getGoodsExpressPrice()).toString());
            }else {//非会员
                // Non-member total uses goods_OldPrice instead, e.g. 10 × 3 + 5 = 35.
                allMoney = Double.parseDouble(BdUtils.getAddResult(BdUtils.getMultiplyResult(item.getGoods_OldPrice(), item.getGoodsNum()).toString(),item.getGoodsExpressPrice()).toString());
            }
        }


        goods_express_price_tv.setText("¥" + item.getGoodsExpressPrice());
        if (from.equals("groupWorkSave")){
            // groupWorkSave rows show totalOriginalPrice; the getter's "0" default keeps new
            // BigDecimal from receiving an empty string.
            goods_all_price_tv.setText("¥" + new BigDecimal(item.getTotalOriginalPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }else {
            // Other rows show the original unit price times quantity, independent of membership.
            goods_all_price_tv.setText("¥" + BdUtils.getMultiplyResult(item.getGoods_OldPrice() + "", item.getGoodsNum() + "").toString());
        }
        goods_price_tv.setText("¥" + item.getGoods_OldPrice());
        goods_num_tv.setText("X" + item.getGoodsNum());

        //合计
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        // The total line is built from separately styled pieces: item count and label at 1.3×
        // size, then the currency sign at normal size.
        SpannableString ss01 = new SpannableString("共" + item.getGoodsNum() + "件 ");
        ss01.setSpan(new RelativeSizeSpan(1.3f), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss01.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(ss01);
        ss01 = new SpannableString("合计:");
        ss01.setSpan(new RelativeSizeSpan(1.3f), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss01.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(ss01);
        ss01 = new SpannableString("¥");
        ss01.setSpan(new RelativeSizeSpan(1.0f), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss01.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(ss01);

        BigDecimal b = new BigDecimal(allMoney); //保留2位小数，四舍五入
        // Splits the rounded total so the integer part can be drawn larger than the decimals, e.g.
        // 29 becomes "29.00" and then {"29", "00"}.
        String[] haiHaos = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString().split("\\.");
        ss01 = new SpannableString(haiHaos[0]);
        ss01.setSpan(new RelativeSizeSpan(1.3f), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss01.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(ss01);
        // The decimal part, with its dot restored, is appended at normal size after the enlarged
        // integer part.
        if (haiHaos.length > 1) {
            ss01 = new SpannableString("." + haiHaos[1]);
            ss01.setSpan(new RelativeSizeSpan(1.0f), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss01.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(ss01);
        }
        goods_msg_tv.setText(mSpannableStringBuilder);

        String goodsRemark = item.getGoodsRemark();
        // Removes the watcher left by this holder's previous bind. Without it, the setText below
        // would fire that old watcher with the old item, and watchers would pile up as views are
        // recycled.
        if (goods_remark_ed.getTag() instanceof TextWatcher) {
            goods_remark_ed.removeTextChangedListener((TextWatcher) goods_remark_ed.getTag());
        }
        // This runs before the new watcher is attached, so filling in the stored remark posts no
        // event.
        goods_remark_ed.setText(goodsRemark);
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // StrUtils treats a blank field as empty, and it is normalised to "" so it can
                // match getGoodsRemark, which also returns "" for a missing remark.
                String remark = goods_remark_ed.getText().toString();
                //通过EventBus发送备注，购物车商品带购物车id，否则带列表位置
                if (StrUtils.isEmpty(remark)) {
                    remark = "";
                }
                // Text equal to the bean's stored remark is not posted. The bean is not updated
                // here, so this compares against the value bound at the time.
                if (remark.equals(item.getGoodsRemark())) {
                    return;
                }
                if (StrUtils.isEmpty(item.getGoodsBuyCarId())) {

                    // A row without a cart id is identified by its current adapter position, with
                    // an empty id.
                    RemarkUpdateEvent remarkUpdateEvent = new RemarkUpdateEvent(helper.getAdapterPosition(), "", remark);
                    EventBus.getDefault().post(remarkUpdateEvent);
                } else {
                    // A row with a cart id sends -1 as the position, so the receiver must match on
                    // the id.
                    RemarkUpdateEvent remarkUpdateEvent = new RemarkUpdateEvent(-1, item.getGoodsBuyCarId(), remark);
                    EventBus.getDefault().post(remarkUpdateEvent);
                }
            }
        };
        // The watcher is stored in the view's tag so the next bind of this holder can find and
        // remove it.
        goods_remark_ed.setTag(remarkWatcher);
        goods_remark_ed.addTextChangedListener(remarkWatcher);
    }


}
