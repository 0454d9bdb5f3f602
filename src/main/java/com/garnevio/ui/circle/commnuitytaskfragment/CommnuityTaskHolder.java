/*
 * Binds one community task row. Each task type gets its own title, hint, button text and icon,
 * followed by a progress count, the score and a button state. create builds a TaskHolder for each
 * row from the layout given by getLayout. While a task is unfinished, its button posts a
 * TaskToGoEventBean carrying the task type, which CommnuityTaskFragment.onTaskTodo handles.
 */
package com.garnevio.ui.circle.commnuitytaskfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.commnuitytaskfragment.data.CommnuityTaskBean;

import org.greenrobot.eventbus.EventBus;

public class CommnuityTaskHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new TaskHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_commnuitytask_layout;
    }
    class TaskHolder extends XViewHolder<CommnuityTaskBean>{

        ImageView task_type_img;
        TextView task_get_score_tv,task_name_tv,task_num_tv,task_status_tv,task_hint_tv;
        public TaskHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            task_type_img = itemView.findViewById(R.id.task_type_img);
            task_get_score_tv = itemView.findViewById(R.id.task_get_score_tv);
            task_name_tv = itemView.findViewById(R.id.task_name_tv);
            task_num_tv = itemView.findViewById(R.id.task_num_tv);
            task_status_tv = itemView.findViewById(R.id.task_status_tv);
            task_hint_tv = itemView.findViewById(R.id.task_hint_tv);
        }

        @Override
        protected void onBindData(CommnuityTaskBean itemData) {
            // Only types 1 to 6 are handled; for any other type the name, hint, button and icon
            // views keep whatever they already showed. Types 3 and 4 share the same icon.
            switch (itemData.getTaskType()){
                case "1" :
                    task_name_tv.setText("发布图文动态");
                    task_hint_tv.setText("在社区发布图文动态即可领取，每天可领"+itemData.getTaskUp()+"次");
                    task_status_tv.setText("去发布");
                    task_type_img.setImageResource(R.mipmap.task_icon_graphic);
                    break;
                case "2" :
                    task_name_tv.setText("发布视频动态");
                    task_hint_tv.setText("在社区发布视频动态即可领取，每天可领"+itemData.getTaskUp()+"次");
                    task_status_tv.setText("去发布");
                    task_type_img.setImageResource(R.mipmap.task_icon_video);
                    break;
                case "3" :
                    task_name_tv.setText("查看图文动态");
                    task_hint_tv.setText("在社区看图文动态即可领取，每天可领"+itemData.getTaskUp()+"次");
                    task_status_tv.setText("去观看");
                    task_type_img.setImageResource(R.mipmap.task_icon_read);
                    break;
                case "4" :
                    task_name_tv.setText("查看视频动态");
                    task_hint_tv.setText("在社区看视频动态即可领取，每天可领"+itemData.getTaskUp()+"次");
                    task_status_tv.setText("去观看");
                    task_type_img.setImageResource(R.mipmap.task_icon_read);
                    break;
                case "5" :
                    task_name_tv.setText("点赞动态");
                    task_hint_tv.setText("在社区点赞动态即可领取，每天可领"+itemData.getTaskUp()+"次");
                    task_status_tv.setText("去点赞");
                    task_type_img.setImageResource(R.mipmap.task_icon_laud);
                    break;
                case "6" :
                    task_name_tv.setText("评论动态");
                    task_hint_tv.setText("在社区评论动态即可领取，每天可领"+itemData.getTaskUp()+"次");
                    task_status_tv.setText("去评论");
                    task_type_img.setImageResource(R.mipmap.task_icon_comment);
                    break;
            }
            // Progress is shown as (current/limit): currentTask "2" and taskUp "5" give "(2/5)".
            // The score gets a plus sign, so "10" becomes "+10".
            task_num_tv.setText("("+itemData.getCurrentTask()+"/"+itemData.getTaskUp()+")");
            task_get_score_tv.setText("+"+itemData.getTaskKfraction());

            // Completion is a string comparison, so "5" and "5" count as finished but "05" and "5"
            // do not. When the task is finished, the button text set by the switch is overwritten.
            if(itemData.getCurrentTask().equals(itemData.getTaskUp())){
                task_status_tv.setText("已完成");
                // Disabling the button keeps it from firing a click listener left over from an
                // earlier bind of this holder.
                task_status_tv.setEnabled(false);
            }else {
                // Enabling is explicit because this holder may last have been disabled while
                // showing a finished task.
                task_status_tv.setEnabled(true);
                task_status_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts on the default EventBus, and the fragment's onTaskTodo receives it
                        // on the main thread.
                        EventBus.getDefault().post(new TaskToGoEventBean(itemData.getTaskType()));
                    }
                });
            }

        }

        /**
         * Whole-row clicks do nothing; only the status button reacts.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
