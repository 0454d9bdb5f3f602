/*
 * Row binder for the task message list. The adapter asks it for the row layout and gets one inner
 * Holder per row, which shows a message's content and creation time. A tap on a row opens the task
 * detail screen for the task whose id is stored in the message's remarks.
 */
package com.garnevio.ui.live.taskMsage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.garnevio.R;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

/**
 * 任务消息Holder
 */
class TaskMsgHolder extends IViewHolder{

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new Holder(view,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_task_message;
    }

    public class Holder extends XViewHolder<NewSysMsgEntity>{

        private TextView tv_content;
        private TextView tv_time;

        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tv_content = rootView.findViewById(R.id.tv_content);
            tv_time = rootView.findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(NewSysMsgEntity data) {
            tv_content.setText(data.getContent());
            tv_time.setText(data.getCreateTime());
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, MyTaskDetailActivity.class);
            TaskListEntity taskListEntity = new TaskListEntity();
            // remarks must parse as an int, for example "37" gives task id 37; any other text
            // makes parseInt throw. Only the id is set on the new entity.
            taskListEntity.setId(Integer.parseInt(itemData.getRemarks()));
            // The detail screen receives the entity as a JSON string under "data", not as a
            // Serializable.
            intent.putExtra("data", JSON.toJSONString(taskListEntity));
            mContext.startActivity(intent);
        }
    }
}
