/*
 * Variant of GroupedListAdapter with no footers. hasFooter returns false, so the footer layout and
 * binding are empty stubs. getPositionForSection maps an index letter to the flat position of a
 * group's header.
 */
package com.elvatra.yychat.widget.stickyheaderlayout.adapter;

import android.content.Context;

import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public abstract class NoFooterAdapter extends GroupedListAdapter {
	
	public NoFooterAdapter(Context context, ArrayList<GroupEntity> groups) {
		super(context, groups);
	}

	/**
	 * Each group takes one header row plus its children, with no footer row. For example, with A
	 * holding 3 children and B holding 2, 'B' gives 4. section must be uppercase to match. It
	 * returns -1 when no header matches or an error occurs, such as an empty header.
	 */
	public int getPositionForSection(char section) {
		try {
			int c = 0;
			ArrayList<GroupEntity> groups = getGroupsData();
			for (int i = 0; i < groups.size(); i++) {
				if (groups.get(i).getHeader().toUpperCase().charAt(0) == section) {
					return c;
				}
				c += groups.get(i).getChildren().size() + 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	@Override
	public boolean hasFooter(int groupPosition) {
		return false;
	}

	@Override
	public int getFooterLayout(int viewType) {
		return 0;
	}

	@Override
	public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
	}
	
}
