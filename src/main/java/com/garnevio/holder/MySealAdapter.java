/*
 * RecyclerView adapter for a list of seals. Each row shows the seal image, a price, and a blue or
 * white outline chosen by the seal's own check flag. Clicks come back as positions through the
 * onItemClick callback. The price shown depends on moneyType, which setData and setMoneyType
 * replace before redrawing every row. now_check is only stored and returned; binding reads
 * selection from each entity instead.
 */
package com.garnevio.holder;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.entity.SealListEntity;

import java.util.ArrayList;
import java.util.List;

public class MySealAdapter extends RecyclerView.Adapter<MySealAdapter.MyViewHolder> {

    private Context context;
    private List<SealListEntity> data;

    private MySealAdapter.onItemClick onItemClick;
    /**
     * -1 means no position has been recorded yet.
     */
    private int now_check = -1;
    /**
     * Compared with each seal's time to choose between its two prices; stays 30 until a caller
     * sets another value.
     */
    private int moneyType = 30;

    public MySealAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(MySealAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public int getNow_check() {
        return now_check;
    }

    public void setNow_check(int now_check) {
        this.now_check = now_check;
    }

    public List<SealListEntity> getData() {
        return data;
    }

    /**
     * The caller's list is kept as given, not copied, so later changes to it appear after the next
     * notify.
     */
    public void setData(List<SealListEntity> data,int moneyType) {
        this.data = data;
        this.moneyType = moneyType;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row because the price of any row may switch between its two values.
     */
    public void setMoneyType(int moneyType){
        this.moneyType = moneyType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MySealAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_seal_layout, null, false);
        return new MySealAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MySealAdapter.MyViewHolder myViewHolder, int i) {
        SealListEntity seal = data.get(i);
        // The name label is cleared on every bind, so seal rows show no name.
        myViewHolder.name_tv.setText("");
        // A matching time selects KMoney, otherwise KMoney2. For example, with moneyType 30 a seal
        // whose time is 30 shows KMoney, and one whose time is 7 shows KMoney2.
        if (moneyType == seal.getTime()){
            myViewHolder.price_tv.setText(seal.getKMoney()+"");
        }else {
            myViewHolder.price_tv.setText(seal.getKMoney2()+"");
        }
        X.image().loadFitImage(context, seal.getSealImage(), myViewHolder.head_img);
        // The highlight comes from the entity, so callers change selection by updating its check
        // flag and notifying the adapter.
        if (seal.isIscheck()) {
            myViewHolder.bg_rl.setBackgroundResource(R.drawable.blue_stroke);
        } else {
            myViewHolder.bg_rl.setBackgroundResource(R.drawable.white_stroke);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Reports the position captured at this bind, not the adapter position at
                    // click time.
                    onItemClick.onItemClick(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the current list, so after setData the count follows the new list.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name_tv;
        private TextView price_tv;
        private ImageView head_img;
        private RelativeLayout bg_rl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.seal_name);
            price_tv = itemView.findViewById(R.id.price_num);
            head_img = itemView.findViewById(R.id.seal_img);
            bg_rl = itemView.findViewById(R.id.seal_item_bg_rl);
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
