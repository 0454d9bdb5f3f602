/*
 * Supplies the row type for the task list. create wraps the inflated holder_showmytask_layout view
 * in a MyTaskHolder, which looks up its six text fields once in initView. onBindData and onClick
 * leave those fields as the layout defines them.
 */
package com.garnevio.ui.newtask.mytask.showmytask;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class ShowMyTaskHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new MyTaskHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_showmytask_layout;
    }

    /**
     * Typed on String because the fragment fills the adapter with a list of strings.
     */
    class MyTaskHolder extends XViewHolder<String> {

        TextView name_tv;   //任务名称
        TextView price_tv;  //任务金额
        TextView type_tv;   //任务类型
        TextView status_tv; //任务进度
        TextView task_number_tv; //任务位置
        TextView task_time_tv;  //任务结束时间

        public MyTaskHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Runs once per holder, so the views are looked up once and not on every bind.
         */
        @Override
        protected void initView(View itemView) {
            name_tv = findViewById(R.id.name_tv);
            price_tv = findViewById(R.id.price_tv);
            type_tv = findViewById(R.id.type_tv);
            status_tv = findViewById(R.id.status_tv);
            task_number_tv = findViewById(R.id.task_number_tv);
            task_time_tv = findViewById(R.id.task_time_tv);
        }

        @Override
        protected void onBindData(String entity) {

        }

        @Override
        public void onClick(View v) {

        }
    }

}
