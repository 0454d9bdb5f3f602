/*
 * Base for grouped RecyclerView adapters backed by a list of GroupEntity, each holding ChildEntity
 * children. It feeds group and child counts from mGroups to GroupedRecyclerViewAdapter and gives
 * every group a header and a footer. Subclasses supply layouts and binding.
 */
package com.elvatra.yychat.widget.stickyheaderlayout.adapter;

import android.content.Context;

import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import java.util.ArrayList;

public abstract class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The caller's list is stored as is, so changes made through getGroupsData show in the
     * adapter.
     */
    protected ArrayList<GroupEntity> mGroups;

    public GroupedListAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    public ArrayList<GroupEntity> getGroupsData() {
        return mGroups;
    }

    /**
     * An out-of-range index prints the stack trace and returns null instead of throwing.
     */
    public GroupEntity getGroupEntity(int groupPosition) {
        try {
            return mGroups.get(groupPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ChildEntity getChildEntity(int groupPosition, int childPosition) {
        try {
            return mGroups.get(groupPosition).getChildren().get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list reports zero children.
        ArrayList<ChildEntity> childList = mGroups.get(groupPosition).getChildren();
        return childList == null ? 0 : childList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }
}
