/*
 * Shows a group search result as at most one row, created and bound by the shared
 * SearchFriendAndGroupGrupHolder from the GroupInfoEntity held in listGroup. Before the first
 * setGroup call the list is empty and nothing is shown.
 */
package com.garnevio.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.garnevio.holder.SearchFriendAndGroupGrupHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendAndGroupGroupAdapter extends RecyclerView.Adapter {
    private final RecyclerView mRecyclerView;
    private List<SearchFriendEntity> list = new ArrayList<>();
    private List<GroupInfoEntity> listGroup = new ArrayList<>();
    private int type;

    SearchFriendAndGroupGrupHolder searchFriendAndGroupGrupHolder = new SearchFriendAndGroupGrupHolder();

    public SearchFriendAndGroupGroupAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return searchFriendAndGroupGrupHolder.create(parent, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((XViewHolder) holder).onBindItemData(listGroup.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The count is 0 before setGroup is called and 1 after each call.
        return listGroup.size();
    }

    /**
     * Clears the list and then adds, so each call replaces the previous result instead of
     * appending to it.
     */
    public void setGroup(GroupInfoEntity list1) {
        listGroup.clear();
        listGroup.add(list1);

        notifyDataSetChanged();
    }

}
