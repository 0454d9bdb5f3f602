/*
 * Shows a list of left and right text pairs in a RecyclerView, with one
 * bill_detail_top_holder_layout row per BillDetailTopEntity. The list is supplied through setList,
 * and getItemCount treats a null list as empty. onBindViewHolder writes each entry's left and
 * right values into the row's two TextViews.
 */
package com.garnevio.ui.my.accounting.bill.detail;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.my.accounting.bill.detail.data.BillDetailTopEntity;

import java.util.List;

public class DetailTopAdapter extends RecyclerView.Adapter<DetailTopAdapter.ViewHolder> {

    private List<BillDetailTopEntity> list;
    private Context context;

    public DetailTopAdapter(Context context) {
        this.context = context;
    }

    public List<BillDetailTopEntity> getList() {
        return list;
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so rows already on screen
     * keep their old content until the caller signals a data change.
     */
    public void setList(List<BillDetailTopEntity> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.bill_detail_top_holder_layout,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The list is read without a null check, which holds only because this runs for positions
        // that getItemCount reported, and getItemCount reports 0 when the list is null.
        BillDetailTopEntity entity = list.get(i);
        viewHolder.left_tv.setText(entity.getLeft());
        viewHolder.right_tv.setText(entity.getRight());
    }

    @Override
    public int getItemCount() {
        if (list!=null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the two TextViews once per inflated row, so each later bind sets text without
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView left_tv,right_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            left_tv = itemView.findViewById(R.id.bill_detail_holder_left_tv);
            right_tv = itemView.findViewById(R.id.bill_detail_holder_right_tv);
        }
    }

}
