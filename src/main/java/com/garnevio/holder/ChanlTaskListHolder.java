/*
 * Displays one channel task per row of a recycler list: the outer holder supplies the layout and
 * creates the inner ViewHolder, which looks up its views once in initView and fills them in
 * onBindData for each ChanlTaskEntity. Tapping a row opens MyTaskDetailActivity for that task. The
 * remaining time is measured against the device clock at bind time and is not refreshed while the
 * row stays on screen.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.ChanlTaskEntity;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.ui.live.taskDetail.MyTaskDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChanlTaskListHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_chanltask_list;
    }

    public class ViewHolder extends XViewHolder<ChanlTaskEntity> {

        protected ImageView imgLogo;
        protected ImageView imgRecover;
        protected TextView tvTaskNum;
        protected TextView tvTaskName;
        protected TextView tvTaskKb;
        protected TextView tvRest;
        protected View rootView;
        protected TextView tv_num;
        protected TextView tvContent;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgLogo = rootView.findViewById(R.id.img_logo);
            imgRecover = rootView.findViewById(R.id.img_recover);
            tvTaskNum = rootView.findViewById(R.id.tv_task_num);
            tvTaskName = rootView.findViewById(R.id.tv_task_name);
            tvTaskKb = rootView.findViewById(R.id.tv_task_kb);
            tvRest = rootView.findViewById(R.id.tv_rest);
            tv_num = rootView.findViewById(R.id.tv_num);
            tvContent = rootView.findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(ChanlTaskEntity data) {
            // The image field is a comma-separated list: the first entry becomes the logo and the
            // entry count becomes the badge, e.g. "a.jpg,b.jpg,c.jpg" shows a.jpg and "+3".
            if (!TextUtils.isEmpty(data.getImg())){
                String[] split = data.getImg().split(",");
                X.image().loadCenterImage(ChanlTaskListHolder.this.mContext,split[0],imgLogo);
                tv_num.setText("+"+split.length);
            }else {
                // Row views are reused, so the logo is cleared here or the previous row's image
                // would stay visible.
                imgLogo.setImageDrawable(null);
                tv_num.setText("+0");
            }
            tvTaskNum.setText(data.getNumber());
            tvTaskName.setText(data.getTaskName());
            tvTaskKb.setText(data.getReward()+"K币");
            tvContent.setText(data.getContent());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            try {
                // Formatting and re-parsing the current time drops its milliseconds, matching the
                // one-second precision of the parsed end time.
                curDate = simpleDateFormat.parse(simpleDateFormat.format(curDate));
                Date endDate = simpleDateFormat.parse(data.getOrderEndTime());
                // remaining time until the order ends, split into days, hours and minutes
                long diff = endDate.getTime() - curDate.getTime();
                // Worked example: a diff of 90,061,000 ms gives days 1, hours 25 - 24 = 1 and mins
                // 1501 - 1440 - 60 = 1, shown as 1天1小时1分.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = diff / (1000 * 60 * 60) - days * 24;
                long mins = diff / (1000 * 60) - (days * 60 * 24) - (hours * 60);
                // Division truncates toward zero, so a part turns negative only once the end is at
                // least a minute past; 30 minutes past gives mins -30 and the expired label.
                if (mins<0||hours<0||days<0){
                    tvRest.setText("已过期");
                }else {
                    tvRest.setText("剩下："+days+"天"+hours+"小时"+mins+"分");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // Only the id is set; the entity reaches the detail screen as a JSON string under the
            // "data" extra.
            TaskListEntity entity = new TaskListEntity();
            entity.setId(itemData.getId());
            Intent intent = new Intent(ChanlTaskListHolder.this.mContext, MyTaskDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(entity));
            ChanlTaskListHolder.this.mContext.startActivity(intent);
        }
    }

    private void initView(View rootView) {

    }
}
