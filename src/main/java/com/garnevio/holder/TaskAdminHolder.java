/*
 * Shows one task row with its name, type, number, a status label mapped from a status code, and
 * the time left until the task's order end time. Tapping a row opens MyTaskDetailActivity.
 * onBindData keeps the bound entity in a field, so onClick can pass it to the detail screen as a
 * JSON string under "data".
 */
package com.garnevio.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskAdminHolder extends IViewHolder {

    public TaskAdminHolder(Activity activity) {
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_task_admin;
    }

    public class ViewHolder extends XViewHolder<TaskListEntity> {

        private TextView tvTaskName, tvType, tvCode, tvStatus, tvTime;
        private TaskListEntity taskListEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTaskName = (TextView) findViewById(R.id.tvTaskName);
            tvType = (TextView) findViewById(R.id.tvType);
            tvCode = (TextView) findViewById(R.id.tvCode);
            tvStatus = (TextView) findViewById(R.id.tvStatus);
            tvTime = (TextView) findViewById(R.id.tvTime);
        }

        @Override
        protected void onBindData(TaskListEntity entity) {
            taskListEntity = entity;
            tvTaskName.setText(entity.getName());
            tvType.setText(entity.getTaskName());
            tvCode.setText(entity.getNumber());
            // Codes "2" and "3" both show "进行中". Any code outside "1" to "5", including null,
            // which TextUtils.equals accepts, falls through to "已过期".
            if (TextUtils.equals("1", entity.getTaskStatus())) { //1：未开始
                tvStatus.setText("未开始");
            } else if (TextUtils.equals("2", entity.getTaskStatus())) {
                tvStatus.setText("进行中");
            } else if (TextUtils.equals("3", entity.getTaskStatus())) {
                tvStatus.setText("进行中");
            } else if (TextUtils.equals("4", entity.getTaskStatus())) {
                tvStatus.setText("已完成");
            } else if (TextUtils.equals("5", entity.getTaskStatus())) {
                tvStatus.setText("未完成");
            } else {
                tvStatus.setText("已过期");
            }
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            try {
                curDate = sdf.parse(sdf.format(curDate));// 当前时间截到秒，与结束时间同一精度
                // The end time has to match the yyyy-MM-dd HH:mm:ss pattern. A ParseException
                // skips all time display and leaves tvTime's earlier text in place.
                Date endDate = sdf.parse(entity.getOrderEndTime());
                long diff = endDate.getTime() - curDate.getTime();
                // Worked example: a diff of 1 day 2 h 30 min is 95,400,000 ms. That gives day 1,
                // hour 26 - 24 = 2 and min 1590 - 1440 - 120 = 30, shown as "剩下：1天2小时30分".
                long day = diff / (24 * 60 * 60 * 1000);
                long hour = diff / (60 * 60 * 1000) - day * 24;
                long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                // Past the end time, Java's truncating division makes at least one part negative
                // once the difference reaches a whole minute. For example, -30 minutes gives day
                // 0, hour 0 and min -30, which shows "已结束".
                if (min < 0 || hour < 0 || day < 0) {
                    tvTime.setText("已结束");
                } else {
                    tvTime.setText("剩下：" + day + "天" + hour + "小时" + min + "分");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, MyTaskDetailActivity.class);
            // taskListEntity is set only in onBindData, so the row must have been bound before a
            // tap. The detail screen receives the entity as fastjson text under "data".
            intent.putExtra("data", JSON.toJSONString(taskListEntity));
            mContext.startActivity(intent);
        }
    }
}
