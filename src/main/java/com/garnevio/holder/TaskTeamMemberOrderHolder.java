/*
 * Fills one row per task order with the publisher avatar and labelled text for publisher, end
 * time, task name, description, assignee, reward and commission. Taps do nothing.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.TaskMemberOrderListEntity;

public class TaskTeamMemberOrderHolder extends IViewHolder {


    @Override
    protected viewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new viewHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_task_member_order_list;
    }

    private class viewHolder extends XViewHolder<TaskMemberOrderListEntity>{

        private ImageView ivHead;
        private TextView tvUid,tvDate,tvTaskName,tvDescribe,tvTaskReceiptName,tvTaskPrice,tvTaskRoyalty;


        public viewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View root) {
            ivHead = findViewById(R.id.iv_head);
            tvUid = findViewById(R.id.tv_uid);
            tvDate = findViewById(R.id.tv_date);
            tvTaskName = findViewById(R.id.tv_task_name);
            tvDescribe = findViewById(R.id.tv_describe);
            tvTaskReceiptName = findViewById(R.id.tv_task_receipt_name);
            tvTaskPrice = findViewById(R.id.tv_task_price);
            tvTaskRoyalty = findViewById(R.id.tv_task_royalty);
        }

        @Override
        protected void onBindData(TaskMemberOrderListEntity itemData) {
            // The avatar is loaded through the framework's image loader with circular cropping.
            X.image().loadCircleImage(mContext,itemData.getImgPath(),ivHead);
            // Each line is a fixed label plus the raw value. Java string concatenation prints a
            // null value as "null", and no number formatting is applied to the reward fields.
            tvUid.setText("发布人: "+itemData.getFname());
            tvDate.setText("结束时间: "+itemData.getEndTime());
            tvTaskName.setText("任务名称: "+itemData.getTaskName());
            tvDescribe.setText("任务描述: "+itemData.getContent());
            tvTaskReceiptName.setText("接单人员: "+itemData.getUserName());
            tvTaskPrice.setText("任务佣金: "+itemData.getReward());
            tvTaskRoyalty.setText("任务提成: "+itemData.getPreward());
        }

        @Override
        public void onClick(View v) {

        }
    }

}
