/*
 * Shows friend search results as rows created and bound by the shared SearchFriendAndGroupHolder,
 * one row per SearchFriendEntity. Rows and the item count are read only from list. setGroup fills
 * listGroup but also empties list.
 */
package com.garnevio.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.garnevio.holder.SearchFriendAndGroupGrupHolder;
import com.garnevio.holder.SearchFriendAndGroupHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendAndGroupAdapter extends RecyclerView.Adapter {
    private final RecyclerView mRecyclerView;
    private List<SearchFriendEntity> list = new ArrayList<>();
    private List<GroupInfoEntity> listGroup = new ArrayList<>();
    private int type;

    SearchFriendAndGroupHolder searchFriendAndGroupHolder = new SearchFriendAndGroupHolder();
    SearchFriendAndGroupGrupHolder searchFriendAndGroupGrupHolder = new SearchFriendAndGroupGrupHolder();

    public SearchFriendAndGroupAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row comes from the one friend holder.
        return searchFriendAndGroupHolder.create(parent, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((XViewHolder) holder).onBindItemData(list.get(position), position);
    }


    @Override
    public int getItemCount() {

        return list.size();
    }


    /**
     * Stores the caller's list object itself. A later setGroup, which clears list, therefore
     * empties the caller's list too.
     */
    public void setData(List<SearchFriendEntity> list1) {
        list = list1;


        notifyDataSetChanged();
    }

    /**
     * Clears the friend results before storing the group, so after this call getItemCount returns
     * 0 until setData is called again.
     */
    public void setGroup(GroupInfoEntity list1) {
        listGroup.clear();
        list.clear();
        listGroup.add(list1);
        this.type = type;

        notifyDataSetChanged();
    }


}
