/*
 * Row holder for the framework's XRecyclerView that renders a task type with the same checked and
 * normal styling as TaskTypeAdapter and posts the same TypeCheckEventBean when tapped. The outer
 * IViewHolder supplies the layout and builds TypeCheckHolder instances, which read max_lenth from
 * it to find the last row, so max_lenth has to match the item count for the bottom background to
 * land on the right row.
 */
package com.garnevio.ui.newtask.taskhall;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.ui.newtask.taskhall.eventdto.TypeCheckEventBean;

import org.greenrobot.eventbus.EventBus;

public class TaskTypeCheckHolder extends IViewHolder {

    private int  now_check=-1;
    /**
     * Number of rows; the default -1 makes max_lenth - 1 equal -2, which no position matches, so
     * no row gets the bottom background until it is set.
     */
    private int  max_lenth=-1;


  public  TaskTypeCheckHolder( int  max_lenth , int now_check   ){
      this.max_lenth=max_lenth;
      this.now_check=now_check;
  }

    public int getMax_lenth() {
        return max_lenth;
    }

    public void setMax_lenth(int max_lenth) {
        this.max_lenth = max_lenth;
    }

    public int getNow_check() {
        return now_check;
    }

    public void setNow_check(int now_check) {
        this.now_check = now_check;
    }

    @Override
    protected XViewHolder create(View convertView, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new TypeCheckHolder(convertView,xRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        // Same item layout as TaskTypeAdapter, so both rely on its show_type_tv text view.
        return R.layout.holder_tasktype_check_layout;
    }







    class   TypeCheckHolder   extends   XViewHolder<TaskTypeBean>{
        TextView  show_type_tv;
        ColorStateList  normal_text_colors;
        public TypeCheckHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            show_type_tv=( TextView )findViewById(R.id.show_type_tv);
            // Captured right after lookup, before any binding recolors the view, so it holds the
            // layout's original colors.
            normal_text_colors=show_type_tv.getTextColors();
        }

        @Override
        protected void onBindData(final TaskTypeBean taskTypeBean) {

            show_type_tv.setText( taskTypeBean.getRname() );
            if( taskTypeBean.isCheck() ){
                //需要选中
                //字体需要颜色发生变化
                //背景需要变换
                //首尾另外处理
                show_type_tv.setTextColor(Color.parseColor("#0B69FF"));

                // Uses the holder's adapter position against max_lenth rather than a list size:
                // with max_lenth 4, position 0 gets top, 3 gets bottom, and 1 and 2 get center.
                if( getAdapterPosition() == 0 ){
                //首尾两端 一端背景变换一次

                    show_type_tv.setBackgroundResource(R.drawable.bg_top_task_check);

            }else if( getAdapterPosition() == ( max_lenth - 1  ) ){

                show_type_tv.setBackgroundResource(R.drawable.bg_bottom_task_check);

            }else{

                show_type_tv.setBackgroundResource(R.drawable.bg_center_task_check);
            }

            }else{
             // Resets recycled rows that may still show the highlight color.
             show_type_tv.setTextColor(normal_text_colors);
             if( getAdapterPosition() == 0 ){
                //首尾两端 一端背景变换一次

                show_type_tv.setBackgroundResource(R.drawable.bg_top_task_normal);

            }else if( getAdapterPosition() == ( max_lenth - 1  ) ){

                show_type_tv.setBackgroundResource(R.drawable.bg_bottom_task_normal);

            }else{
                show_type_tv.setBackgroundResource(R.drawable.bg_center_task_normal);
                 }

            }


        }

        @Override
        public void onClick(View v) {
            // Reads the position at tap time and takes name and id from the bound bean.
            EventBus.getDefault().post( new TypeCheckEventBean( getAdapterPosition(), itemData.getRname(),  itemData.getId() ) );


        }
    }
}
