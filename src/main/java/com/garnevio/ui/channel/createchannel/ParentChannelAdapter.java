/*
 * RecyclerView adapter that shows parent channel names and reports the tapped row's position
 * through an OnItemClcik callback. It holds its own context and data list. Rows are inflated from
 * item_parentchannel_layout, and each bind attaches a click listener for that row.
 */
package com.garnevio.ui.channel.createchannel;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.channel.createchannel.data.ParentChannelBean;

import java.util.ArrayList;
import java.util.List;

public class ParentChannelAdapter extends RecyclerView.Adapter<ParentChannelAdapter.ParentHolder> {
    private Context context;
    private List<ParentChannelBean> now_data;
    private OnItemClcik onItemClcik;

    public ParentChannelAdapter(Context context){
        this.context=context;
        // Starts with an empty list so getItemCount works before any data is set; now_data must
        // not be set to null, since the item count and binding read it directly.
        this.now_data=new ArrayList<>();
    }

    public List<ParentChannelBean> getNow_data() {
        return now_data;
    }

    public void setNow_data(List<ParentChannelBean> now_data) {
        // Replaces the list reference only; the caller has to notify the adapter for the new rows
        // to appear.
        this.now_data = now_data;
    }

    public OnItemClcik getOnItemClcik() {
        return onItemClcik;
    }

    public void setOnItemClcik(OnItemClcik onItemClcik) {
        this.onItemClcik = onItemClcik;
    }

    @NonNull
    @Override
    public ParentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row is built without the RecyclerView's layout
        // parameters.
        View view= LayoutInflater.from(context).inflate(R.layout.item_parentchannel_layout,null);
        return new ParentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentHolder holder, int position) {
        holder.name_tv.setText(now_data.get(position).getName());
        // A new listener is set on every bind, so the position reported is the one the row had at
        // its latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, taps are ignored.
                if(onItemClcik!=null){
                    onItemClcik.onCheck(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return now_data.size();
    }

    class ParentHolder extends RecyclerView.ViewHolder{
        TextView name_tv;
        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            name_tv=itemView.findViewById(R.id.parent_channel_tv);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClcik{
        void onCheck(int position);
    }
}
