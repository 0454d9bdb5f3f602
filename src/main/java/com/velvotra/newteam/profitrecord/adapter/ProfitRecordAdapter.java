/*
 * Binds each profit record to one list row: it fills the time, a status label picked from the
 * record's order type, the goods image, name, spec and quantity, and a price line with the amount
 * drawn in red. BaseQuickAdapter calls convert once per visible row with a recycled view holder.
 * For that reason each view is looked up from the holder on every call and nothing is kept between
 * rows.
 */
package com.velvotra.newteam.profitrecord.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.velvotra.R;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;

import java.util.List;

/**
 * The layout id passed in must contain all seven view ids that convert looks up.
 */
public class ProfitRecordAdapter extends BaseQuickAdapter<ProfitRecordBean, BaseViewHolder> {

    public ProfitRecordAdapter(int layoutResId, @Nullable List<ProfitRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitRecordBean item) {
        TextView profitrecord_time_tv = helper.getView(R.id.profitrecord_time_tv);
        TextView profitrecord_status_tv = helper.getView(R.id.profitrecord_status_tv);
        ImageView profitrecord_cover_img = helper.getView(R.id.profitrecord_cover_img);
        TextView profitrecord_name_tv = helper.getView(R.id.profitrecord_name_tv);
        TextView profitrecord_special_tv = helper.getView(R.id.profitrecord_special_tv);
        TextView profitrecord_num_tv = helper.getView(R.id.profitrecord_num_tv);
        TextView price_tv = helper.getView(R.id.price_tv);

        profitrecord_time_tv.setText(item.getCreateTime());
        // Maps order type codes 0 to 12 to their labels, such as pending payment, refunding and
        // settled. A code outside that range matches no case, and the status text is not set for
        // that row.
        switch (item.getOrderType()) {
            case 0://待付款
                profitrecord_status_tv.setText("待付款");
                break;
            case 1:
                profitrecord_status_tv.setText("待发货");
                break;
            case 2:
                profitrecord_status_tv.setText("待收货");
                break;
            case 3: //待评价
                profitrecord_status_tv.setText("待评论");
                break;
            case 4: //交易成功
                profitrecord_status_tv.setText("交易成功");
                break;

            case 5:
                profitrecord_status_tv.setText("已关闭");
                break;
            case 6: //退款中
                profitrecord_status_tv.setText("退款中");
                break;
            case 7://已退款
                profitrecord_status_tv.setText("已退款");
                break;
            case 8: //退款失败
                profitrecord_status_tv.setText("退款失败");
                break;
            case 9: //已分佣
                profitrecord_status_tv.setText("已分佣");
                break;
            case 10:
                profitrecord_status_tv.setText("申述中");
                break;
            case 11:
                profitrecord_status_tv.setText("申述失败");
                break;
            case 12:
                profitrecord_status_tv.setText("结算成功");
                break;
        }

        // The goods image is loaded through the shared GarneVioManager image loader, not directly
        // by the adapter.
        GarneVioManager.image().loadRoundImage(profitrecord_cover_img, item.getGoodsImg(), 2);
        profitrecord_name_tv.setText(item.getGoodsName());
        profitrecord_special_tv.setText(item.getGoodsSpec());
        // The quantity gets an x prefix, so a count of 3 shows as x3.
        profitrecord_num_tv.setText("x" + item.getGoodsNum());

        // Builds the price line from two pieces so that only the amount is coloured: a plain 实收款：
        // label, then the amount.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString text1 = new SpannableString("实收款：");
        builder.append(text1);

        SpannableString text2 = new SpannableString("¥" + item.getMoney());
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#F32727"));
        // The red span runs from 0 to text2.length(), so it covers the amount and nothing else.
        // For a money value of 12.5 the row reads 实收款：¥12.5 with only ¥12.5 in red.
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        text2.setSpan(colorSpan2, 0, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text2);
        price_tv.setText(builder);
    }
}
