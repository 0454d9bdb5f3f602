/*
 * Shows a paged list of red-packet receive records with an optional footer row at the end.
 * updateData appends each page and records the total count. While fewer records are loaded than
 * that total, getItemCount reports one extra position, which getItemViewType marks as the footer.
 * romeData empties the list.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.findRedPacketRecordEntity;
import com.renvaren.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list itself, so updateData and romeData also
     * change that list.
     */
    private List<findRedPacketRecordEntity.ReceiveRedPacketListDTOS.Data> mList = new ArrayList<>();
    Context mContext;
    private int mPage = 1;
    /**
     * Total record count from updateData; the footer is shown while fewer records are loaded.
     */
    private int mTotl = 0;

    public RedPacketDetailsAdapter(Context context, List<findRedPacketRecordEntity.ReceiveRedPacketListDTOS.Data> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a record row; any other type, in practice 1, inflates the footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_details, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_details_footer, parent, false);
            return new FooterHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Loads the receiver's avatar as a circle, with default_head as the fallback image.
            X.image().loadCircleImage(mContext, mList.get(position).getReceiveLogo(), viewHolder.ivhead, R.mipmap.default_head);
            viewHolder.tvTitle.setText(mList.get(position).getReceiveName());
            viewHolder.tvMsg.setText(mList.get(position).getCreateTime());
            // Passes the amount and 2 to NumberUtils.getNewDoubleStringSub and appends the literal
            // "k币" suffix.
            viewHolder.tvMoney.setText(NumberUtils.getNewDoubleStringSub(mList.get(position).getMoney(), 2)+"k币");
            //1：手气王
            if (mList.get(position).getLuckyKing()==1){
                viewHolder.tvAce.setText("手气王");
            }else{
                // Cleared explicitly so a recycled row does not keep the previous row's label.
                viewHolder.tvAce.setText("");
            }
        } else if (holder instanceof FooterHolder) {
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 10 records and a total of 25 the count is 11, so position 10 is the footer.
        if (position == mList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void updateData(List<findRedPacketRecordEntity.ReceiveRedPacketListDTOS.Data> list,int page,int totl) {
        this.mPage=page;
        this.mTotl=totl;
        // Appends rather than replaces, so pages must arrive in order.
        mList.addAll(list);
        notifyDataSetChanged();

    }

    public void romeData() {
        // mTotl is left unchanged, so with a total of 25 the cleared list still reports 1 item,
        // the footer.
        mList.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Once loaded records reach mTotl, including when mTotl is 0, no footer slot is added.
        if (mList.size()>=mTotl){
            return mList.size();
        }else{
            return mList.size()+1;
        }
    }


    /**
     * Carries no data; onBindViewHolder leaves it as inflated.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivhead;
        private final TextView tvTitle;
        private final TextView tvMsg;
        private final TextView tvMoney;
        private final TextView tvAce;

        /**
         * Looks up the row's views once so each bind only sets their content.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivhead = itemView.findViewById(R.id.iv_head);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvAce = itemView.findViewById(R.id.tv_ace);

        }
    }
}
