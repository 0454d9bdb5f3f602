/*
 * Renders one person from a people search and opens ContactsInfoActivity for that person on tap.
 * Binding loads the avatar as a circle image and fills the nickname and location. Sex is shown
 * only through the selected state of tvSexAndAge, so the layout's state-dependent resources decide
 * what appears. The click reads the bound itemData directly.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.common.SearchTypeEnum;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.uiold.contact.contactsInfo.ContactsInfoActivity;

public class SearchPeopleHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root,recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_search_people;
    }


    public class ViewHolder extends XViewHolder<SearchFriendEntity>{
        protected View rootView;
        protected ImageView ivHead;
        protected TextView tvNikename;
        protected TextView tvSexAndAge;
        protected TextView tvAddress;


        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
            tvNikename = (TextView) rootView.findViewById(R.id.tv_nikename);
            tvSexAndAge = (TextView) rootView.findViewById(R.id.tv_sexAndAge);
            tvAddress = (TextView) rootView.findViewById(R.id.tv_address);

        }

        @Override
        protected void onBindData(SearchFriendEntity bean) {
            X.image().loadCircleImage(mContext, bean.getLogo(), (ImageView) findViewById(R.id.iv_head));
            tvNikename.setText(bean.getNickname());
            tvAddress.setText(bean.getLocationAddress());
            // The comparison is by enum identity: MAN selects the view, and any other value, null
            // included, clears it. Setting the state in both branches keeps a recycled row from
            // showing the previous person's state.
            if (bean.getSex() == SexEnum.MAN) {
                tvSexAndAge.setSelected(true);
            }else {
                tvSexAndAge.setSelected(false);
            }

        }

        @Override
        public void onClick(View v) {
            // SearchTypeEnum.SEARCH_PEOPLE is put in as a Serializable extra under "type", since
            // Java enums are serializable, so it must be read back as a Serializable. The id is
            // appended to an empty string and arrives as a String extra named "id".
            mContext.startActivity(new Intent(mContext, ContactsInfoActivity.class).putExtra("type", SearchTypeEnum.SEARCH_PEOPLE).putExtra("id",itemData.getId()+""));

        }
    }


}
