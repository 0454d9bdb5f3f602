/*
 * Binds one friend row in the full add-people list and turns a tap into a request to toggle that
 * friend's selection. The radio icon depends on two flags on the row data. An isGroup value of "1"
 * shows the disabled icon whatever isCheck holds; otherwise isCheck picks the selected or the
 * normal icon. A tap posts an AddPeopleSelectEvent on the default EventBus. The activity's
 * subscriber flips isCheck and rebinds the list, so this holder never changes the data itself.
 */
package com.elvatra.yychat.okui.addpeople;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.AllFriendsList;

import org.greenrobot.eventbus.EventBus;

class GroupAddPeopleAllHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.header_group_add_people_all;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new GroupAddPeople(view, adapter);
    }

    public class GroupAddPeople extends XViewHolder<AllFriendsList> {
        private ImageView img_select;
        private ImageView img_head;
        private TextView tv_name;

        public GroupAddPeople(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }


        @Override
        protected void initView(View view) {
            img_select = (ImageView) view.findViewById(R.id.img_select);
            img_head = (ImageView) view.findViewById(R.id.img_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(AllFriendsList data) {
            if (data.getIsGroup().equals("1")) {
                img_select.setBackgroundResource(R.mipmap.group_radio_dis);
            } else {
                if (data.isCheck()) {
                    img_select.setBackgroundResource(R.mipmap.group_radio_sel);
                } else {
                    img_select.setBackgroundResource(R.mipmap.group_radio_nor);
                }
            }

            tv_name.setText(data.getNickname());
            X.image().loadCircleImage(img_head, data.getImgPath());

        }

        @Override
        public void onClick(View v) {
            // Only "0" posts the event. Any other isGroup value, including "1", shows the
            // already-in-group toast instead of selecting the row.
            if (itemData.getIsGroup().equals("0")) {
                EventBus.getDefault().post(new AddPeopleSelectEvent(position, itemData.getImUserId()));
            }else {
                XToastUtil.showToast("已在该群");
            }
        }
    }

}
