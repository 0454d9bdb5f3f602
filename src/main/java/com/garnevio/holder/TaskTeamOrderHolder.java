/*
 * Binds one TaskMemberOrderListEntity into a list row inflated from header_task_member_order_list.
 * The framework adapter calls create to wrap each inflated row in the inner ViewHolder. The
 * ViewHolder's initView looks up the eight child views once, and its onBindData fills them for
 * every item. Each text view gets a fixed Chinese label followed by the entity value, and the
 * avatar is loaded as a circle through the framework's image helper.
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

public class TaskTeamOrderHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        // Each call builds a fresh inner holder tied to the given row view and adapter. The inner
        // class is private, so this is the only way rows get one.
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_task_member_order_list;
    }

    private class ViewHolder extends XViewHolder<TaskMemberOrderListEntity> {
        private ImageView ivHead;
        private TextView tvUid;
        private TextView tvDate;
        private TextView tvTaskName;
        private TextView tvDescribe;
        private TextView tvTaskReceiptName;
        private TextView tvTaskPrice;
        private TextView tvTaskRoyalty;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            // The lookups happen once per row, so onBindData can reuse the cached references on
            // every rebind.
            ivHead= findViewById(R.id.iv_head);
            tvUid=findViewById(R.id.tv_uid);
            tvDate=findViewById(R.id.tv_date);
            tvTaskName=findViewById(R.id.tv_task_name);
            tvDescribe=findViewById(R.id.tv_describe);
            tvTaskReceiptName=findViewById(R.id.tv_task_receipt_name);
            tvTaskPrice=findViewById(R.id.tv_task_price);
            tvTaskRoyalty=findViewById(R.id.tv_task_royalty);
        }

        @Override
        protected void onBindData(TaskMemberOrderListEntity data) {
            X.image().loadCircleImage(mContext, data.getImgPath(), ivHead);
            // String concatenation turns a null reference from a getter into the text "null" after
            // the label instead of failing.
            tvUid.setText("发布人: "+data.getFname());
            tvDate.setText("结束时间: "+data.getEndTime());
            tvTaskName.setText("任务名称: "+data.getTaskName());
            tvDescribe.setText("任务描述: "+data.getContent());
            tvTaskReceiptName.setText("接单人员: "+data.getUserName());
            tvTaskPrice.setText("任务佣金: "+data.getReward());
            tvTaskRoyalty.setText("任务提成: "+data.getPreward());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
