/*
 * Binds each VipTeamMemberListBean to one list row. The circular avatar is loaded from imgPath
 * through GarneVioManager, and name, okNumber and createTime are set as plain text. totalProfit is
 * shown in one spanned TextView with a "K币" suffix. BaseQuickAdapter calls convert for each row it
 * binds, so the views are looked up again on the recycled holder every time.
 */
package com.pelretix.vip.myteam.teammember.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.pelretix.R;
import com.pelretix.vip.myteam.teammember.data.VipTeamMemberListBean;

import java.util.List;

public class VipTeamMemberListAdapter extends BaseQuickAdapter<VipTeamMemberListBean, BaseViewHolder> {


    public VipTeamMemberListAdapter(int layoutResId, List<VipTeamMemberListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipTeamMemberListBean item) {
        ImageView head_img = helper.findView(R.id.head_img);
        GarneVioManager.image().loadCircleImage(head_img, item.getImgPath());

        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.number_tv, "(" + item.getOkNumber() + ")");
        // createTime is printed as given, with "加入" appended directly and no space between them; a
        // null value prints as "null".
        helper.setText(R.id.time_tv, item.getCreateTime()+"加入");

        TextView kb_tv = helper.findView(R.id.kb_tv);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString(item.getTotalProfit());
        // The number is drawn at 1.5 times the TextView's text size and the suffix at 1.0, so in
        // "120K币" the "120" appears larger. EXCLUSIVE_EXCLUSIVE keeps each span from extending
        // over text inserted at its edges.
        spannableString1.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(spannableString1);

        SpannableString spannableString2 = new SpannableString("K币");
        spannableString2.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(spannableString2);
        kb_tv.setText(spannableString);

    }
}
