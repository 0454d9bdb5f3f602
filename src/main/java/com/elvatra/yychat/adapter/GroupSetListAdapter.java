/*
 * Fills a grid of member tiles from a GroupUserListEntity list: for each position it inflates
 * either the invite tile or a member tile with a round avatar and a display name.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.GroupUserListEntity;

import java.util.List;

/**
 * Member tiles of the group settings screen; an entry of type "1" is the add-member tile.
 */
public class GroupSetListAdapter extends BaseAdapter {
    private final Context context;
    private final List<GroupUserListEntity> list;

    public GroupSetListAdapter(Context context, List<GroupUserListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no tiles.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupUserListEntity entity = list.get(position);
        View view;
        // TextUtils.equals accepts null, so an entry with no type falls through to the member
        // tile.
        if (TextUtils.equals("1", entity.getType())) {
            // convertView is not reused and each call inflates a fresh view, so a recycled tile of
            // one kind never ends up at a position of the other kind.
            view = LayoutInflater.from(context).inflate(R.layout.showmembergridview_item_add, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText("邀请");
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.showmembergridview_item, null);
            ImageView head = view.findViewById(R.id.imageView);
            // The avatar loads from the entity's logo with default_head passed in as well; the
            // label uses the group nickname and falls back to the plain nickname when that is
            // empty.
            X.image().loadCircleImage(context, entity.getLogo(), head, R.mipmap.default_head);
            ((TextView) view.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(entity.getGroupNickName())
                    ? entity.getNickname() : entity.getGroupNickName());
        }
        return view;
    }
}
