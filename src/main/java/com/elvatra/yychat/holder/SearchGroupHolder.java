/*
 * Renders one group in a group search result list and opens AddGroupActivity for it when the row
 * is tapped. Binding fills the logo, name, member count, place and remarks from SearchGroupEntity.
 * It also saves the group's id as a string, which onClick later passes as the "id" extra.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.SearchGroupEntity;
import com.elvatra.yychat.uiold.group.addGroup.AddGroupActivity;

public class SearchGroupHolder extends IViewHolder {
    protected View rootView;

    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root,recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_search_group;
    }


    private void initView(View rootView){
    }

    public class ViewHolder extends XViewHolder<SearchGroupEntity>{

        protected ImageView ivHead;
        protected TextView tvName;
        protected TextView tvPeopleNum;
        protected TextView tvAddress;
        protected TextView tvDescribe;
        /**
         * Stored at bind time as a string so that onClick needs no access to the entity. It always
         * holds the id of the group last bound to this recycled view.
         */
        private String groupId;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvPeopleNum = (TextView) rootView.findViewById(R.id.tv_people_num);
            tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
            tvDescribe = (TextView) rootView.findViewById(R.id.tv_describe);
        }

        @Override
        protected void onBindData(SearchGroupEntity bean) {
            // Loads the logo as a circle through the framework image helper. The target view is
            // looked up again by the same iv_head id that ivHead was taken from.
            X.image().loadCircleImage(mContext,bean.getGroupLogo(),(ImageView) findViewById(R.id.iv_head));
            tvName.setText(bean.getGroupName());
            // Appending an empty string turns the count into a String, so setText receives text
            // whatever numeric type the getter returns.
            tvPeopleNum.setText(bean.getUserCount()+"");
            tvAddress.setText(bean.getGroupPlace());
            tvDescribe.setText(bean.getGroupRemarks());
            groupId = bean.getId()+"";

        }

        @Override
        public void onClick(View v) {

            // Uses the groupId saved by the latest onBindData, so the screen opened always matches
            // the row as it is now displayed.
            mContext.startActivity(new Intent(mContext, AddGroupActivity.class).putExtra("id",groupId));

        }
    }


}
