/*
 * Draws one row per OrderCancleResonBean, with a ticked or unticked image and the reason text, and
 * reports row taps by position to a single listener. The adapter never changes selection itself:
 * the owner reads and writes now_check through its accessors and flips the beans' check flags
 * before calling notifyDataSetChanged. Until setList is called the list is an empty ArrayList, so
 * getItemCount returns 0.
 */
package com.velvotra.order.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.R;

import java.util.ArrayList;
import java.util.List;

public class CancleOrderReasonAdapter extends RecyclerView.Adapter<CancleOrderReasonAdapter.ReasonHolder> {


    private Context context;
    private List<OrderCancleResonBean> list;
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

    public void setList(List<OrderCancleResonBean> list) {
        this.list = list;
    }

    public int getNow_check() {
        return now_check;
    }

    public void setNow_check(int now_check) {
        this.now_check = now_check;
    }

    /**
     * Index of the selected row as tracked by the owner; the constructor sets -1, meaning none,
     * until setNow_check is called.
     */
    private int now_check;

    public CancleOrderReasonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        now_check = -1;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_cancleorderreason_layout,parent,false);
        return new ReasonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        OrderCancleResonBean bean = list.get(position);
        // The image comes from the bean's own check flag, not from now_check, so whoever handles
        // clicks must keep the two in step.
        if (bean.isCheck()) {
            holder.check_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
        }else {
            holder.check_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        }
        holder.name_tv.setText(bean.getReson());
        // A new listener is set on every bind, so a recycled holder reports the position it was
        // last bound to; taps are ignored while no listener is set.
        holder.all_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancleReasonClickLinsenter != null) {
                    onCancleReasonClickLinsenter.onClick(position);
                }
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
            name_tv = itemView.findViewById(R.id.name_tv);
            check_img = itemView.findViewById(R.id.check_img);
            all_rl = itemView.findViewById(R.id.all_rl);
        }
    }

    interface OnCancleReasonClickLinsenter {
        void onClick(int position);
    }

}
