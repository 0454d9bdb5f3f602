/*
 * RecyclerView adapter that draws OrderCancleResonBean rows, each with a checked or unchecked icon
 * taken from the bean's own flag, and reports row taps by position to one listener. It never
 * changes the selection itself. now_check is only stored here, starting at -1 for none, and the
 * owner keeps it in step with the bean flags and refreshes the list.
 */
package com.garnevio.ui.okshop.order.dialog;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.R;

import java.util.ArrayList;
import java.util.List;

public class CancleOrderReasonAdapter extends RecyclerView.Adapter<CancleOrderReasonAdapter.ReasonHolder> {

    private Context context;
    private List<OrderCancleResonBean> list;
    private int now_check;

    /**
     * Receives the adapter position of the tapped row.
     */
    interface OnCancleReasonClickLinsenter {
        void onClick(int posotion);
    }

    public CancleOrderReasonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        now_check = -1;
    }

    private OnCancleReasonClickLinsenter onCancleReasonClickLinsenter;

    public OnCancleReasonClickLinsenter getOnCancleReasonClickLinsenter() {
        return onCancleReasonClickLinsenter;
    }

    public void setOnCancleReasonClickLinsenter(OnCancleReasonClickLinsenter onCancleReasonClickLinsenter) {
        this.onCancleReasonClickLinsenter = onCancleReasonClickLinsenter;
    }

    public List<OrderCancleResonBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, so flag changes made through getList reach the caller's
     * beans. It does not notify, so it must be set before the adapter is attached or be followed
     * by a refresh.
     */
    public void setList(List<OrderCancleResonBean> list) {
        this.list = list;
    }

    public int getNow_check() {
        return now_check;
    }

    public void setNow_check(int now_check) {
        this.now_check = now_check;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_cancleorder_reason_layout, parent, false);
        return new ReasonHolder(view);
    }

    /**
     * The icon state comes only from bean.isCheck, never from now_check. The bound position is
     * captured for the click; it stays correct because the owner refreshes with
     * notifyDataSetChanged, which rebinds every row.
     */
    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, final int position) {
        OrderCancleResonBean bean = list.get(position);
        if(bean.isCheck()){
            holder.check_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
        }else{
            holder.check_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        }
        holder.name_tv.setText(bean.getReson());

        holder.all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onCancleReasonClickLinsenter != null)
                    onCancleReasonClickLinsenter.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ReasonHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        ImageView check_img;
        RelativeLayout all_rl;
        public ReasonHolder(@NonNull View itemView) {
            super(itemView);
            name_tv=itemView.findViewById(R.id.name_tv);
            check_img=itemView.findViewById(R.id.check_img);
            all_rl=itemView.findViewById(R.id.all_rl);
        }
    }
}
