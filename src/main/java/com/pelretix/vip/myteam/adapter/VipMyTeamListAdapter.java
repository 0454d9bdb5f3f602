/*
 * Binds each team-list entry to one row: the avatar loaded as a circle, the name, the number, the
 * profit with its unit, the join time and the team size. BaseQuickAdapter calls convert once for
 * each row it binds. Each row also gets a button that opens VipTeamMemberActivity for that entry's
 * user, passing the userId in a Bundle.
 */
package com.pelretix.vip.myteam.adapter;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.pelretix.R;
import com.pelretix.vip.myteam.data.MyTeamListBean;
import com.pelretix.vip.myteam.teammember.VipTeamMemberActivity;

import java.util.List;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class VipMyTeamListAdapter  extends BaseQuickAdapter<MyTeamListBean, BaseViewHolder> {

    public VipMyTeamListAdapter(int layoutResId, @Nullable List<MyTeamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyTeamListBean item) {
        ImageView head_img=helper.findView(R.id.head_img);
        GarneVioManager.image().loadCircleImage(head_img,item.getImgPath());
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.number_tv,"OK号:"+item.getOkNumber());
        TextView kb_tv=helper.findView(R.id.kb_tv);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The profit text is scaled to 1.5 times the view's text size, and the unit follows at
        // normal size, so the number stands out from the unit that comes after it.
        SpannableString valueSpan = new SpannableString(item.getTotalProfit());
        valueSpan.setSpan(new RelativeSizeSpan(1.5f), 0, valueSpan.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(valueSpan);
        SpannableString valueSpan1 = new SpannableString("K币");
        valueSpan1.setSpan(new RelativeSizeSpan(1.0f), 0, valueSpan1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(valueSpan1);
        kb_tv.setText(builder);
        helper.setText(R.id.join_time_tv,item.getCreateTime()+"加入");
        helper.setText(R.id.team_membernum_tv,"团队: "+item.getTeamNum()+"人");
        // The listener is set again on every bind, so a recycled row always captures the item it
        // currently shows, not the one it showed before.
        helper.getView(R.id.show_team_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped unless ClickFastUtils.isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) return;
                Bundle bundle=new Bundle();
                // The key "userId" must match the one VipTeamMemberActivity.initView reads from
                // its intent.
                bundle.putString("userId",item.getUserId());
                ActivityStartUtils.startActivityWithBundle(getContext(), VipTeamMemberActivity.class,bundle);
            }
        });

    }
}
