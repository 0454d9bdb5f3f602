/*
 * Keeps a rolling list of message entries and scrolls the RecyclerView to the newest one. Each
 * entry wraps a list of ImProblemEntity together with a type. All rows are created by the single
 * shared OfficalChannerlViewHolder instance and then bound with their OfficalListItem through
 * XViewHolder.
 */
package com.garnevio.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.entity.ImProblemEntity;
import com.garnevio.entity.OfficalListItem;
import com.garnevio.holder.OfficalChannerlViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OfficalChannerMessageAdapter extends RecyclerView.Adapter {
    private   RecyclerView mXRecyclerView;

    //数据集
    List<OfficalListItem> list = new ArrayList<>();
    //多类型
    OfficalChannerlViewHolder liveMessageHolder = new OfficalChannerlViewHolder();

    public OfficalChannerMessageAdapter(RecyclerView mRecyclerView) {
        this.mXRecyclerView = mRecyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the one holder factory.
        return liveMessageHolder.create(parent, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((XViewHolder) holder).onBindItemData(list.get(position), position);
    }

    public void addMsg( List<ImProblemEntity> item,int type) {
        OfficalListItem msgItem = new OfficalListItem();
        msgItem.setType(type);
        msgItem.setLsit(item);
        list.add(msgItem);
        // Caps the list at 500 entries. When the 501st is added, the oldest is removed and that
        // removal is reported before the insert, so the positions RecyclerView is told about match
        // the list.
        if (list.size() > 500) {
            list.remove(0);
            notifyItemRemoved(0);
        }
        // end is computed after any removal; for example, once 500 entries are kept, the new entry
        // is notified and scrolled to at 499.
        int end = list.size() - 1;
        notifyItemInserted(end);
        mXRecyclerView.scrollToPosition(end);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<OfficalListItem> getList() {
        return list;
    }

}
