/*
 * Binds each YearSelectBean to a row. Its year string goes to year_tv, and select_img shows the
 * checked or unchecked icon according to isSelect.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.dialog;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.R;

import java.util.List;

public class RedPacketYearSelectAdapter extends BaseQuickAdapter<YearSelectBean, BaseViewHolder> {
    public RedPacketYearSelectAdapter(int layoutResId, @Nullable List<YearSelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YearSelectBean item) {
        helper.setText(R.id.year_tv,item.getYear());
        ImageView imageView =  helper.getView(R.id.select_img);
        // The icon is set in both branches because a recycled row would otherwise keep the image
        // from its previous item.
        if (item.isSelect()){
            imageView.setImageResource(R.mipmap.redpacket_time_btn_check_sel);
        }else {
            imageView.setImageResource(R.mipmap.redpacket_time_btn_check_nor);
        }
    }
}
