/*
 * Shows a list of selectable bill type entries and reports taps on them through a callback. Each
 * entry's check flag picks between its checked and normal icon and text colour when it is bound. A
 * tap passes the bound position to ClickToSearch, and the receiver is left to change the flags and
 * refresh the adapter.
 */
package com.garnevio.ui.my.accounting.bill;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.my.accounting.bill.data.TypeCheckEntity;

import java.util.List;

public class BillTypeAdapter extends RecyclerView.Adapter<BillTypeAdapter.ViewHolder> {

    private Context context;
    private List<TypeCheckEntity> list;
    /**
     * The callback is optional; when it is unset, taps do nothing.
     */
    private ClickToSearch clickToSearch;

    public BillTypeAdapter(Context context,List<TypeCheckEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder_view = LayoutInflater.from(context).inflate(R.layout.holder_billtype_layout, null, false);
        return new ViewHolder(holder_view);
    }

    public ClickToSearch getClickToSearch() {
        return clickToSearch;
    }

    public void setClickToSearch(ClickToSearch clickToSearch) {
        this.clickToSearch = clickToSearch;
    }

    public interface ClickToSearch{
        void onClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TypeCheckEntity entity = list.get(position);
        holder.text.setText(entity.getName());
        // The colour strings go through Color.parseColor, which throws IllegalArgumentException
        // for text it cannot parse, such as a value without a leading '#'.
        if(entity.isCheck()){
            holder.img.setImageResource(entity.getCheck_bg());
            holder.text.setTextColor(Color.parseColor(entity.getCheck_color()));
        }else {
            holder.img.setImageResource(entity.getNormal_bg());
            holder.text.setTextColor(Color.parseColor(entity.getNormal_color()));
        }
        holder.type_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickToSearch != null){
                    // The position passed on is the one captured when this row was last bound.
                    clickToSearch.onClick(position);
                }
            }
        });
    }

    public List<TypeCheckEntity> getList() {
        return list;
    }

    /**
     * The list is only replaced here; the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setList(List<TypeCheckEntity> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView text;
        ImageView img;
        RelativeLayout type_rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.type_img);
            text = itemView.findViewById(R.id.type_text);
            type_rl = itemView.findViewById(R.id.type_rl);
        }
    }
}
