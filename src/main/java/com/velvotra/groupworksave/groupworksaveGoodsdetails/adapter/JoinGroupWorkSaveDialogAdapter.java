/*
 * Binds one open group per row for the join dialog: avatar, how many members are missing,
 * nickname, group size, discounted price and time left. The constructor registers join_tv as a
 * child-click view so the dialog's item-child listener receives taps on it.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.DateUtils;
import com.velvotra.R;
import com.velvotra.data.GroupWorkSaveJoinBean;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.util.List;

public class JoinGroupWorkSaveDialogAdapter extends BaseQuickAdapter<GroupWorkSaveJoinBean, BaseViewHolder> {


    public JoinGroupWorkSaveDialogAdapter(int layoutResId, @Nullable List<GroupWorkSaveJoinBean> data) {
        super(layoutResId, data);
        // Without this registration, taps on join_tv would not reach JoinGroupWorkSaveDialog's
        // OnItemChildClickListener.
        addChildClickViewIds(R.id.join_tv);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GroupWorkSaveJoinBean bean) {
        //头像
        ImageView img_head = holder.getView(R.id.img_head);
        GarneVioManager.image().loadCircleImage(img_head, bean.getImgPath());
        //差几人
        holder.setText(R.id.lack_number_tv, "差" + bean.getSurplusNum() + "人");
        //昵称
        holder.setText(R.id.name_tv, bean.getName());
        //多少人团
        holder.setText(R.id.number_tv, bean.getPeopleNum() + "人团");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(new SpannableString("￥"));
        String salePrice = bean.getDiscountPrice();
        // The price string is parsed and rounded half-up to two decimals, so "12.345" becomes
        // "12.35" and "8" becomes "8.00". A null or non-numeric value makes the BigDecimal
        // constructor throw.
        BigDecimal b = new BigDecimal(salePrice);
        BigDecimal f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString salePriceSpannableString = new SpannableString(f2.toEngineeringString());
        // Only the number is enlarged to 1.2×, and the "￥" prefix stays at normal size.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        salePriceSpannableString.setSpan(sizeSpan, 0, salePriceSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(salePriceSpannableString);
        holder.setText(R.id.price_tv, spannableStringBuilder);
        //时间
        long now_time = System.currentTimeMillis();
        // The remaining milliseconds are computed once at bind time, so the text shows a snapshot
        // and does not count down. For example, an end time two hours ahead passes 7,200,000 to
        // the formatter.
        long endTime = DateUtils.getStringToDate(bean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        String arrgroupTime = DateUtils.getDHMTimeByPublish(endTime - now_time);
        holder.setText(R.id.time_tv, arrgroupTime + "后结束");
    }
}
