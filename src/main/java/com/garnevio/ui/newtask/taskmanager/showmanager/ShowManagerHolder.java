/*
 * Row holder for the task manager list: the outer IViewHolder supplies the layout and creates
 * ManagerHolder, which looks up seven text views for a task's name, price, type, status, number,
 * time and content. Binding sets nothing, so each row shows whatever text the layout defines.
 */
package com.garnevio.ui.newtask.taskmanager.showmanager;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class ShowManagerHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View convertView, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ManagerHolder(convertView,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_showmanager_layout;
    }

    /**
     * Bound to String items, matching the placeholder strings ShowManagerFragment supplies.
     */
    class  ManagerHolder extends XViewHolder<String>{

        TextView  name_tv;
        TextView  price_tv;
        //冻结金额

        TextView   type_tv;
        //工资方式

        TextView  status_tv;

        TextView   task_number_tv;

        TextView   task_time_tv;
        //开始时间

        TextView   content_tv;

        public ManagerHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            name_tv=( TextView )findViewById(R.id.name_tv);
            price_tv=( TextView )findViewById(R.id.price_tv);
            type_tv=( TextView )findViewById(R.id.type_tv);
            status_tv=( TextView )findViewById(R.id.status_tv);
            task_number_tv=( TextView )findViewById(R.id.task_number_tv);
            task_time_tv=( TextView )findViewById(R.id.task_time_tv);
            content_tv=( TextView )findViewById(R.id.content_tv);
        }

        @Override
        protected void onBindData(String s) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
