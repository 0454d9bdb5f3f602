/*
 * Binds one transfer-in record to a list row: a three-part amount line, the creation time, and a
 * status label whose text and color follow the record's status code. BaseQuickAdapter calls
 * convert for each row it binds and reuses row views from the holder, so any view a branch leaves
 * untouched keeps whatever it last showed.
 */
package com.pelretix.vip.zjrecord.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelretix.R;
import com.pelretix.vip.zjrecord.data.ZrRecordListBean;

import java.util.List;

public class ZrRecordListAdapter extends BaseQuickAdapter<ZrRecordListBean, BaseViewHolder>{

    public ZrRecordListAdapter(int layoutResId, @Nullable List<ZrRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZrRecordListBean item) {
        TextView msg_tv = helper.findView(R.id.msg_tv);
        TextView zr_time_tv = helper.findView(R.id.zr_time_tv);
        TextView status_tv = helper.findView(R.id.status_tv);
        TextView reason_tv = helper.findView(R.id.reason_tv);

        // The amount is built from three spans so that only the middle piece, the K币 value itself,
        // gets the highlight color, while the label and the unit share the dark text color. For an
        // amount of "100" the row reads 转入金额：100 K币.
        String text1 = "转入金额：";
        String text2 = item.getKmoney();
        String text3 = " K币";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString(text1);
        sp1.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, sp1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp1);
        SpannableString sp2 = new SpannableString(text2);
        sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#F65852")), 0, sp2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp2);
        SpannableString sp3 = new SpannableString(text3);
        sp3.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, sp3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp3);
        msg_tv.setText(builder);
        zr_time_tv.setText("转入时间: "+item.getCreateTime());

        // Status codes are compared as strings: "1" is pending review, "2" is success, and only
        // "3" shows reason_tv with the failure reason. The first two hide reason_tv, so a recycled
        // row that last showed a failure does not keep its reason.
        if(item.getStatus().equals("1")){
            status_tv.setText("审核中");
            status_tv.setTextColor(Color.parseColor("#FF845E"));
            reason_tv.setVisibility(View.GONE);
        }else if(item.getStatus().equals("2")){
            status_tv.setText("转入成功");
            status_tv.setTextColor(Color.parseColor("#000000"));
            reason_tv.setVisibility(View.GONE);
        }else if(item.getStatus().equals("3")){
            status_tv.setText("转入失败");
            status_tv.setTextColor(Color.parseColor("#F64D46"));
            reason_tv.setVisibility(View.VISIBLE);
            reason_tv.setText("失败原因: "+item.getFailReason());
        }
    }
}
