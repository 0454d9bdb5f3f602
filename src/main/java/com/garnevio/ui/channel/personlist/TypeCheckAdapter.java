/*
 * RecyclerView adapter that lists TypeCheckBean names and colours each row by its isCheck flag. It
 * forwards row taps to an optional AdapterUtils callback as the adapter position. The now_check
 * index, -1 when nothing is chosen, is only stored for callers; binding reads only the beans
 * themselves.
 */
package com.garnevio.ui.channel.personlist;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.channel.personlist.data.TypeCheckBean;
import com.garnevio.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeCheckAdapter extends RecyclerView.Adapter<TypeCheckAdapter.MyViewHolder> {
    private Context context;
    private int now_check;
    List<TypeCheckBean> data;

    private AdapterUtils adapterUtils;

    public AdapterUtils getAdapterUtils() {
        return adapterUtils;
    }

    public void setAdapterUtils(AdapterUtils adapterUtils) {
        this.adapterUtils = adapterUtils;
    }

    public TypeCheckAdapter(Context mcontext){
        this.context = mcontext;
        this.data = new ArrayList<>();
        this.now_check = -1;
    }
    public int getNow_check() {
        return now_check;
    }

    public void setNow_check(int now_check) {
        this.now_check = now_check;
    }

    public List<TypeCheckBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so callers must call a
     * notify method afterwards.
     */
    public void setData(List<TypeCheckBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_width and layout_height set on the item
        // layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_channelpersontype_layout,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TypeCheckBean bean = data.get(position);
        // The checked and unchecked states differ only in text colour.
        if(bean.isCheck()){
            holder.show_tv.setTextColor(Color.parseColor("#367BFF"));
        }else{
            holder.show_tv.setTextColor(Color.parseColor("#1D1D1D"));
        }
        holder.show_tv.setText(bean.getName());
        // The click listener is set again on every bind and captures the position as it was at
        // bind time.
        holder.click_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps are ignored.
                if(adapterUtils != null){
                    adapterUtils.onClcik(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout click_rl;
        TextView show_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            click_rl = itemView.findViewById(R.id.type_click_rl);
            show_tv = itemView.findViewById(R.id.show_name_tv);
        }
    }
}
