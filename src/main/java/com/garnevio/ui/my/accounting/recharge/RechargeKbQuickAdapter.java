/*
 * RecyclerView adapter that draws each preset as a tile, highlighted when isCheck is true, and
 * reports taps to a QuickClick callback with the bound position. It holds no selection logic of
 * its own. nocheck_postion is a slot the activity reads and writes, and the activity also sets the
 * check flags and calls notifyDataSetChanged.
 */
package com.garnevio.ui.my.accounting.recharge;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.my.accounting.recharge.data.QuickRechargeEntity;

import java.util.List;

public class RechargeKbQuickAdapter extends RecyclerView.Adapter<RechargeKbQuickAdapter.ViewHolder> {


    private QuickClick quickClick;

    public QuickClick getQuickClick() {
        return quickClick;
    }

    public void setQuickClick(QuickClick quickClick) {
        this.quickClick = quickClick;
    }

    private Context context;


    /**
     * Held by reference, not copied: the caller's list and getList() are the same object.
     */
    private List<QuickRechargeEntity> list;

    public List<QuickRechargeEntity> getList() {
        return list;
    }

    public void setList(List<QuickRechargeEntity> list) {
        this.list = list;
    }

    /**
     * -1 means no tile is selected; otherwise it is the index of the checked entry. Callers keep
     * it in step with the entries' isCheck flags.
     */
    private int nocheck_postion = -1;

    public int getNocheck_postion() {
        return nocheck_postion;
    }

    public void setNocheck_postion(int nocheck_postion) {
        this.nocheck_postion = nocheck_postion;
    }

    public RechargeKbQuickAdapter(List<QuickRechargeEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_recharge_quick_layout, null, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        QuickRechargeEntity entity = list.get(i);
        // Checked tiles get the blue background with white text, and the others get the light
        // background with grey text. Each bind rewrites the style, so recycled holders carry
        // nothing over from a previous tile.
        if (entity.isCheck()) {
            viewHolder.name.setBackgroundResource(R.drawable.bg_4d80ff_radius_7);
            viewHolder.name.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.name.setBackgroundResource(R.drawable.bg_f7f6f9_radius_7);
            viewHolder.name.setTextColor(Color.parseColor("#888888"));
        }
        viewHolder.name.setText(entity.getName());
        // The listener captures the position i bound here. With no callback set, a tap does
        // nothing.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickClick != null) {
                    quickClick.onClick(i);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Package-private, so only classes in this package, such as RechargeKbActivity, can implement
     * it.
     */
    interface QuickClick {
        void onClick(int i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.holder_recharge_quic_name);

        }
    }
}
