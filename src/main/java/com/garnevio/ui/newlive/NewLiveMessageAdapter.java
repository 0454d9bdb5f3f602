/*
 * Keeps the live room's messages in one list and draws each row with the holder picked from the
 * message's type field: 1 is an image, 7 a red packet, 8 a received red packet, and anything else
 * text. New messages go on the end, and once the list passes 500 entries its first entry is
 * dropped. After addMsg the adapter either scrolls to the newest message or, if the reader has
 * scrolled up, turns on NewLiveActivity's new-message button through setBtnMsg. refresh scrolls
 * back down and turns the button off.
 */
package com.garnevio.ui.newlive;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.ui.newlive.holder.NewLivRedPacketViewHolder;
import com.garnevio.ui.newlive.holder.NewLiveMessageHolder;
import com.garnevio.ui.newlive.holder.NewLiveMessageImgHolder;
import com.garnevio.ui.newlive.holder.NewLiveRedPacketReceiveViewHolder;
import com.garnevio.live.entity.LiveMsgContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list of the live room (NewLiveActivity), on the room's own holders.
 */

public class NewLiveMessageAdapter extends RecyclerView.Adapter {
    List<LiveMsgContentEntity> list = new ArrayList<>();

    /**
     * View type ids returned by getItemViewType; IMG_TYPE, RED_PACKET and RED_PACKET_RECEIVE
     * mirror the message type values 1, 7 and 8.
     */
    private int TEXT_TYPE = 0;
    private int IMG_TYPE = 1;
    private int RED_PACKET = 7;
    private int RED_PACKET_RECEIVE = 8;

    private RecyclerView mXRecyclerView;
    private final NewLiveActivity liveActivity;

    public NewLiveMessageAdapter(RecyclerView mXRecyclerView, NewLiveActivity liveActivity) {
        this.mXRecyclerView = mXRecyclerView;
        this.liveActivity = liveActivity;
    }

    /**
     * One holder factory per view type; create builds each new row, and the image factory is given
     * this adapter.
     */
    NewLiveMessageHolder liveMessageHolder = new NewLiveMessageHolder();
    NewLiveMessageImgHolder liveMessageImgHolder = new NewLiveMessageImgHolder(this);
    NewLivRedPacketViewHolder livRedPacketViewHolder = new NewLivRedPacketViewHolder();
    NewLiveRedPacketReceiveViewHolder liveRedPacketReceiveViewHolder = new NewLiveRedPacketReceiveViewHolder();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == IMG_TYPE) {
            return liveMessageImgHolder.create(parent, null);
        } else if (viewType == RED_PACKET) {
            return livRedPacketViewHolder.create(parent, null);
        } else if (viewType == RED_PACKET_RECEIVE) {
            return liveRedPacketReceiveViewHolder.create(parent, null);
        } else {
            return liveMessageHolder.create(parent, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((XViewHolder) viewHolder).onBindItemData(list.get(position), position);
    }

    public void addMsg(LiveMsgContentEntity liveMsgContentEntity) {
        list.add(liveMsgContentEntity);
        // When the 501st message arrives, the oldest is removed and reported first, so the index
        // passed to notifyItemInserted is the one after the removal.
        if (list.size()>500){
            list.remove(0);
            notifyItemRemoved(0);
        }
        int lastIndex = list.size() - 1;
        notifyItemInserted(lastIndex);

        int i = ((LinearLayoutManager) mXRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // The reader counts as scrolled up when the last visible row is at least two rows above
        // the new last one. For example, with lastIndex 20 and last visible 17, the button shows
        // with count 1 and nothing scrolls. A last visible position of 0 or below takes the else
        // branch and scrolls down.
        if (i <= lastIndex - 2 && i > 0) {
            liveActivity.setBtnMsg(true, 1);
        } else {
            liveActivity.setBtnMsg(false, 0);
            mXRecyclerView.scrollToPosition(lastIndex);
        }
    }

    public void addMsgList(List<LiveMsgContentEntity> list) {
        this.list.addAll(list);
        if (this.list.size()>500){
            this.list.remove(0);
            notifyItemRemoved(0);
        }
        int lastIndex = this.list.size() - 1;
        // The added messages sit at the end, so the range starts at the new size minus the number
        // added.
        notifyItemRangeInserted(this.list.size() - list.size(), list.size());
        mXRecyclerView.scrollToPosition(lastIndex);
    }


    @Override
    public int getItemViewType(int position) {
        if (list.get(position).type == 1) {
            return IMG_TYPE;
        } else if (list.get(position).type == 7) {
            return RED_PACKET;
        } else if (list.get(position).type == 8) {
            return RED_PACKET_RECEIVE;
        } else {
            return TEXT_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<LiveMsgContentEntity> getList() {
        return list;
    }

    public void setList(List<LiveMsgContentEntity> list) {
        // Keeps the caller's list object itself, so later addMsg calls change that list too.
        this.list = list;
        notifyDataSetChanged();
    }

    //更新成功
    public void notifyRefreshItem(int i) {
        // Index i must be valid; every row is redrawn, not just row i.
        list.get(i).state = 1;
        Log.e("--->>>>2", i + "");
        notifyDataSetChanged();
    }


    public void refresh() {
        // lastIndex is the size here, so the scroll goes to size - 1, the newest row.
        int lastIndex = list.size();
        mXRecyclerView.scrollToPosition(lastIndex - 1);
        liveActivity.setBtnMsg(false, 0);
    }
}
