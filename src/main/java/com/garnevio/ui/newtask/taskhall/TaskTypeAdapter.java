/*
 * RecyclerView adapter that shows task types as a vertical stack of text rows, highlighting each
 * row whose bean is flagged as checked. Rows at the first and last positions get distinct top and
 * bottom backgrounds so the stack reads as one block. A tap does not change selection here; it
 * posts a TypeCheckEventBean on the default EventBus, and the highlight moves only once the beans'
 * check flags change and the rows are bound again.
 */
package com.garnevio.ui.newtask.taskhall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.ui.newtask.taskhall.eventdto.TypeCheckEventBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskTypeAdapter extends RecyclerView.Adapter<TaskTypeAdapter.TypeHolder> {

    /**
     * Backing list held by reference; setNow_data swaps it without calling any notify method, so
     * rows already on screen keep their old content.
     */
    List<TaskTypeBean> now_data;
    Context context;


    public TaskTypeAdapter( List<TaskTypeBean> now_data, Context context) {
        this.now_data = now_data;
        this.context = context;
    }

    public List<TaskTypeBean> getNow_data() {
        return now_data;
    }

    public void setNow_data(List<TaskTypeBean> now_data) {
        this.now_data = now_data;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View  view= LayoutInflater.from(context).inflate(R.layout.holder_tasktype_check_layout,null);
        return  new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder typeHolder, final int i) {

        typeHolder.textView.setText(now_data.get(i).getRname());
        if( now_data.get(i).isCheck() ){
            //需要选中
            //字体需要颜色发生变化
            //背景需要变换
            //首尾另外处理
            typeHolder.textView.setTextColor(Color.parseColor("#0B69FF"));
            // Position picks the background shape: with three items, 0 gets top, 1 center and 2
            // bottom; a single item matches the first test and gets top.
            if( i == 0 ){
                //首尾两端 一端背景变换一次
                typeHolder.textView.setBackgroundResource(R.drawable.bg_top_task_check);
            }else if( i == ( now_data.size() - 1  ) ){
                typeHolder.textView.setBackgroundResource(R.drawable.bg_bottom_task_check);
            }else{
                typeHolder.textView.setBackgroundResource(R.drawable.bg_center_task_check);
            }
        }else{
            // Restores the colors read from the layout when the holder was created, since a
            // recycled holder may still carry the highlight color from an earlier row.
            typeHolder.textView.setTextColor(typeHolder.normalColors);
            if( i == 0 ){
                //首尾两端 一端背景变换一次
                typeHolder.textView.setBackgroundResource(R.drawable.bg_top_task_normal);
            }else if( i == ( now_data.size() - 1  ) ){
                typeHolder.textView.setBackgroundResource(R.drawable.bg_bottom_task_normal);
            }else{
                typeHolder.textView.setBackgroundResource(R.drawable.bg_center_task_normal);
            }
        }

        typeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the row's position, name and id; i is the position fixed when this
                // listener was set during binding.
                EventBus.getDefault().post( new TypeCheckEventBean( i, now_data.get( i ).getRname(), now_data.get( i ).getId() ));

            }
        });



    }

    @Override
    public int getItemCount() {
        return now_data.size();
    }


    class  TypeHolder extends RecyclerView.ViewHolder{

       TextView   textView;
       ColorStateList normalColors;
       public TypeHolder(@NonNull View view){
           super( view );
           textView=( TextView )view.findViewById(R.id.show_type_tv);
           // Read before any bind changes the color, so it keeps the layout's original text
           // colors.
           normalColors = textView.getTextColors();
       }



    }
}
