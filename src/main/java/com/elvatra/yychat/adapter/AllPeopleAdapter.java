/*
 * Builds the cells of a group's member list, each showing an avatar and a name taken from a
 * GroupInfoEntity.UserListBean. An entry whose type is "1" is drawn as an action cell with a fixed
 * icon and label, and tapping it opens AddPeopleActivity for the group. Every other entry loads
 * the member's avatar as a circle and opens GroupPeopleSettingActivity for that member. The list
 * is kept as the same object the caller passed in, so a change to it shows only after the adapter
 * is notified.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.elvatra.yychat.uiold.addpeople.AddPeopleActivity;
import com.elvatra.yychat.uiold.groupPeopleSrtting.GroupPeopleSettingActivity;

import java.util.List;

public class AllPeopleAdapter extends BaseAdapter {


    private Context context;

    /**
     * This is the caller's list, not a copy; getCount, getItem and getView all read it directly,
     * so a null list fails on first use.
     */
    List<GroupInfoEntity.UserListBean> hotCarEntities;


    public AllPeopleAdapter(Context context, List<GroupInfoEntity.UserListBean> hotCarEntities) {
        this.context = context;
        this.hotCarEntities = hotCarEntities;
    }

    @Override
    public int getCount() {
        return hotCarEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCarEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused only when its tag is this adapter's ViewHolder. Otherwise
        // item_img_head is inflated with no parent, so the layout params of its XML root are not
        // applied.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_head,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupInfoEntity.UserListBean userListBean = hotCarEntities.get(position);
        // TextUtils.equals returns false for a null type, so an entry with no type is drawn as a
        // member cell.
        if (TextUtils.equals(userListBean.getType(), "1")){
            // Clears any avatar left on a recycled member cell before the icon is set as the
            // background.
            holder.img_head.setImageDrawable(null);
            holder.img_head.setBackgroundResource(R.mipmap.ic_yaoqing);
            holder.tv_name.setText("邀请");
            // A new listener is set on every bind and replaces the one from the cell's previous
            // position, so a click always uses the bean bound last.
            holder.img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddPeopleActivity.class);
                    intent.putExtra("groupid",userListBean.getGroupid());
                    context.startActivity(intent);
                }
            });
        }else {
            X.image().loadCircleImage(context, userListBean.getLogo(),holder.img_head);
            holder.tv_name.setText(userListBean.getNickname());
            holder.img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupPeopleSettingActivity.class);
                    // Both ids are turned into strings by appending "", so the settings screen
                    // receives string extras here.
                    intent.putExtra("id",userListBean.getId()+"");
                    intent.putExtra("groupid", userListBean.getGroupid()+"");
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the two child views, looked up once for each inflated row.
     */
    static class ViewHolder {
        protected TextView tv_name;
        protected ImageView img_head;

        ViewHolder(View view) {

            initView(view);
        }

        private void initView(View view) {
            img_head = view.findViewById(R.id.img_head);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }


}
