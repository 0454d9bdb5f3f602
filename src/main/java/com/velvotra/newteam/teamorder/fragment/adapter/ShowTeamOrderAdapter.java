/*
 * Binds each team order entity to one row: avatar, user name, order number, time, a member level
 * label, a status label, the commission and an order kind label. Numeric codes on the entity
 * become text through if/else chains. The status codes match the type values that
 * TeamOrderActivity gives its tabs.
 */
package com.velvotra.newteam.teamorder.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.velvotra.R;
import com.garnevio.entity.TeamOrderEntity;

import java.util.List;

public class ShowTeamOrderAdapter extends BaseQuickAdapter<TeamOrderEntity, BaseViewHolder> {
    public ShowTeamOrderAdapter(int layoutResId, @Nullable List<TeamOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrderEntity item) {
        ImageView img_head = helper.getView(R.id.img_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_statue = helper.getView(R.id.tv_statue);
        TextView tv_grade = helper.getView(R.id.tv_grade);
        TextView tv_code = helper.getView(R.id.tv_code);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_type = helper.getView(R.id.tv_type);

        GarneVioManager.image().loadCircleImage(img_head, item.getImgPath());
        tv_name.setText(item.getUname());
        tv_code.setText(item.getOrderNumber());
        tv_time.setText(item.getCreateTime());

        // Levels 1 to 4 get named grades. A level of 0, any negative level and anything above 4
        // falls to the ordinary user label.
        if (item.getLevel() == 1) {
            tv_grade.setText("尊享主");
        } else if (item.getLevel() == 2) {
            tv_grade.setText("店主");
        } else if (item.getLevel() == 3) {
            tv_grade.setText("经销商");
        } else if (item.getLevel() == 4) {
            tv_grade.setText("团长");
        } else {
            tv_grade.setText("普通用户");
        }

        // Status starts as null, so a code with no branch, such as 4 or 6, reaches setText as
        // null, which TextView shows as empty text. A code of -1 also gives empty text.
        String status = null;
        if (item.getStatus() == -1) {
            status = "";
        } else if (item.getStatus() == 0) {
            status = "待审核";
        } else if (item.getStatus() == 1) {
            status = "已提现";
        } else if (item.getStatus() == 2) {
            status = "可提现";
        } else if (item.getStatus() == 3) {
            status = "已拒绝";
        } else if (item.getStatus() == 5) {
            status = "未计算";
        }
        tv_statue.setText(status);

        // The commission follows a plus sign, so an amount of 8.8 shows as 累计佣金：+8.8.
        tv_price.setText("累计佣金：+" + item.getMoney());

        // Only type 1 is labelled an equity order; every other value, including 0, shows as a mall
        // order.
        if (item.getType() == 1) {
            tv_type.setText("权益订单");
        } else {
            tv_type.setText("商城订单");
        }
    }
}
