/*
 * Fills a grid of group members from GroupInfoEntity.UserListBean items, one avatar-and-name tile
 * per bean, all in the single showmembergridview_item layout.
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
import com.elvatra.yychat.entity.GroupInfoEntity;

import java.util.List;

/**
 * Avatar and name tiles of the members of a group.
 */
public class HeadAdapter extends BaseAdapter {
    private final Context context;
    private final List<GroupInfoEntity.UserListBean> list;

    public HeadAdapter(Context context, List<GroupInfoEntity.UserListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no tiles.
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
        // There is only one tile layout, so a recycled convertView can be rebound directly instead
        // of inflating a new one.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.showmembergridview_item, null);
        GroupInfoEntity.UserListBean bean = list.get(position);
        ImageView head = view.findViewById(R.id.imageView);
        // Each bind sets both the avatar and the label, so nothing from the previous bean stays on
        // a reused view; the label uses a non-empty group nickname before the plain nickname.
        X.image().loadCircleImage(context, bean.getLogo(), head, R.mipmap.default_head);
        ((TextView) view.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(bean.getGroupNickName())
                ? bean.getNickname() : bean.getGroupNickName());
        return view;
    }
}
