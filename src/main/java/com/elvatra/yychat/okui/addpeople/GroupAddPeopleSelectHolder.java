/*
 * Binds one ContactEntity as a circular head image in the select-header layout. The row has no
 * text, and its click handler is empty, so tapping it has no effect.
 */
package com.elvatra.yychat.okui.addpeople;

import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;

class GroupAddPeopleSelectHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.header_group_add_people_select;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    public class Holder extends XViewHolder<ContactEntity> {
        private ImageView imgHead;

        public Holder(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = view.findViewById(R.id.img_head);
        }

        @Override
        protected void onBindData(ContactEntity data) {
            X.image().loadCircleImage(imgHead,data.getHeadImg());
        }

        /**
         * Left empty, so tapping this avatar posts no event and changes no selection.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
