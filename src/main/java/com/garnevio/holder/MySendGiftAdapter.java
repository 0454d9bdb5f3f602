/*
 * RecyclerView adapter for gifts to send, reusing the seal row layout and its view ids. Each row
 * shows the gift name, image and money. The row is outlined in blue when the gift's check flag is
 * set and in white otherwise. Clicks come back as positions through onItemClick when one is set.
 * Unlike the seal adapter, setData copies the given items into a list the adapter owns. now_check
 * starts at -1 and is only stored and returned.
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
import com.garnevio.entity.channel.GiftEntity;

import java.util.ArrayList;
import java.util.List;

public class MySendGiftAdapter extends RecyclerView.Adapter<MySendGiftAdapter.GiftViewHolder> {

    private Context context;
    private List<GiftEntity> data;
    private int now_check;
    private onItemClick onItemClick;

    public MySendGiftAdapter.onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(MySendGiftAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MySendGiftAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        now_check = -1;
    }

    public List<GiftEntity> getData() {
        return data;
    }

    public void setData(List<GiftEntity> data) {
        // Clears, then copies. The argument must not be the list returned by getData, because that
        // list would be emptied before the copy. A null argument throws at addAll.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public int getNow_check() {
        return now_check;
    }

    public void setNow_check(int now_check) {
        this.now_check = now_check;
    }

    @NonNull
    @Override
    public MySendGiftAdapter.GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates holder_seal_layout, so GiftViewHolder looks up the same ids as the seal
        // adapter's holder.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_seal_layout, null, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MySendGiftAdapter.GiftViewHolder giftViewHolder, int i) {
        GiftEntity gift = data.get(i);
        giftViewHolder.name_tv.setText(gift.getName());
        // This overload takes the target view first and no context, unlike the call in the seal
        // adapter.
        X.image().loadFitImage(giftViewHolder.head_img,gift.getImg());
        // Concatenating with an empty string turns the money into text, so a number is shown as
        // its value rather than being read as a resource id.
        giftViewHolder.price_tv.setText(gift.getMoney() + "");
        // Selection lives on each GiftEntity; toggling it and notifying is how the outline
        // changes.
        if (gift.isCheck()) {
            giftViewHolder.bg_rl.setBackgroundResource(R.drawable.blue_stroke);
        }else {
            giftViewHolder.bg_rl.setBackgroundResource(R.drawable.white_stroke);
        }
        giftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null) {
                    // Passes the position captured at this bind.
                    onItemClick.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder{
        private TextView name_tv;
        private TextView price_tv;
        private ImageView head_img;
        private RelativeLayout bg_rl;
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.seal_name);
            price_tv = itemView.findViewById(R.id.price_num);
            head_img = itemView.findViewById(R.id.seal_img);
            bg_rl = itemView.findViewById(R.id.seal_item_bg_rl);
        }
    }

    public interface onItemClick{
        void onItemClick(int position);
    }
}
