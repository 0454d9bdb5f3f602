/*
 * Lists task types as rows for the type picker, styling each row by whether it is checked and
 * where it sits. The first row gets a top background, the last a bottom one and all others a
 * middle one, each in a checked or normal variant. Row taps are reported by position to the
 * listener set through addOnItemClickListener.
 */
package com.garnevio.ui.newtask.publishTask;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;

import java.util.List;

public class PublishTaskTypeAdapter extends RecyclerView.Adapter<PublishTaskTypeAdapter.TypeHolder> {

    /**
     * Read on every bind and count. setNow_data only swaps the reference and does not notify the
     * adapter, so callers must trigger the refresh themselves.
     */
    List<TaskTypeBean> now_data;
    Context context;
    private ItemOnClickListener itemOnClickListener;

    public PublishTaskTypeAdapter(List<TaskTypeBean> now_data, Context context) {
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
        // Inflated with no parent, so the row's root layout attributes from the XML are not
        // applied as layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_publish_tasktype_check_layout, null);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder OtherTaskDetailsActivity, final int i) {
        OtherTaskDetailsActivity.textView.setText(now_data.get(i).getRname());
        // Checked rows turn the text blue.
        if (now_data.get(i).isCheck()) {
            OtherTaskDetailsActivity.textView.setTextColor(Color.parseColor("#0B69FF"));
            // With a single item, index 0 is also the last, and the top background wins.
            if (i == 0) {
                OtherTaskDetailsActivity.textView.setBackgroundResource(R.drawable.bg_top_task_check);
            } else if (i == now_data.size() - 1) {  //底部
                OtherTaskDetailsActivity.textView.setBackgroundResource(R.drawable.bg_bottom_task_check);
            } else {
                OtherTaskDetailsActivity.textView.setBackgroundResource(R.drawable.bg_center_task_check);
            }
        } else {
            if (i == 0) {   //顶部
                OtherTaskDetailsActivity.textView.setBackgroundResource(R.drawable.bg_top_task_normal);
            } else if (i == now_data.size() - 1) {  //底部
                OtherTaskDetailsActivity.textView.setBackgroundResource(R.drawable.bg_bottom_task_normal);
            } else {
                OtherTaskDetailsActivity.textView.setBackgroundResource(R.drawable.bg_center_task_normal);
            }
        }
        OtherTaskDetailsActivity.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any row is tapped; the position passed is the
                // one the row was bound with.
                itemOnClickListener.itemOnClick(i);
            }
        });
    }

    public void addOnItemClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    // 回调
    public interface ItemOnClickListener {
        void itemOnClick(int position);
    }

    @Override
    public int getItemCount() {
        return now_data.size();
    }

    class TypeHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.show_type_tv);
        }

    }

}
