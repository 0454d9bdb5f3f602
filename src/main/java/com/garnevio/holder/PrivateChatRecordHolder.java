/*
 * Shows one private chat contact with avatar, name and an unread badge, and handles opening or
 * deleting that conversation. Deleting goes through a confirmation dialog; on confirm it removes
 * the local conversation, sets the contact's type to "2" and posts it on EventBus. Opening sets
 * the type to "1", posts the contact and starts PrivateChatActivity. Subscribers tell the two
 * actions apart by the type string on the posted ContactEntity.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.garnevio.R;
import com.garnevio.ui.im.chat.PrivateChatActivity;

import org.greenrobot.eventbus.EventBus;

public class PrivateChatRecordHolder extends IViewHolder {

    protected View rootView;

    @Override
    public int getLayout() {
        return R.layout.holder_private_chatrecord;
    }


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private void initView(View view) {
    }


    public class ViewHolder extends XViewHolder<ContactEntity>{

        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tv_msg_num;
        private ImageView imgDelet;
        /**
         * Bound entity used by the delete dialog and the tap handler; it is reassigned on every
         * bind, so it matches the row currently shown.
         */
        private ContactEntity contactEntity;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tv_msg_num=(TextView)view.findViewById(R.id.tv_msg_num);
            imgDelet=view.findViewById(R.id.img_delet);
        }

        @Override
        protected void onBindData(ContactEntity data) {
            this.contactEntity=data;
            // The avatar is loaded as a circle through X.image(); the badge only toggles
            // visibility and does not show the count.
            X.image().loadCircleImage(mContext,data.getHeadImg(),imgHead);
            tvName.setText(data.getName());
            if(data.getUnreadMsgNum()>0){
                tv_msg_num.setVisibility(View.VISIBLE);
            }else {
                tv_msg_num.setVisibility(View.GONE);
            }
            // The listener is replaced on each bind and reads the contactEntity field when the
            // dialog is confirmed, so the conversation deleted is the one bound at that moment.
            imgDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            // Any operation other than SURE makes no change.
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                //删除本地聊天记录
                                YChatApp.getInstance_1().getContacts().delConversation(contactEntity);

                                contactEntity.setType("2");
                                EventBus.getDefault().post(contactEntity);

                            }
                        }
                    }).show();
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Loads a separate copy of the contact by id from the local database and clears its
            // unread count; the event and the chat screen use the bound entity instead.
            ContactEntity contactEntity = YDbManagerUtils.findById(YChatApp.getInstance_1(), ContactEntity.class, itemData.getId());
            contactEntity.setUnreadMsgNum(0);
            // Hides the badge at once, without waiting for a rebind.
            tv_msg_num.setVisibility(View.GONE);
            // Type "1" marks the posted entity as opened, as opposed to "2" for deleted.
            this.contactEntity.setType("1");
            EventBus.getDefault().post(this.contactEntity);
            PrivateChatActivity.startActivity(mContext, this.contactEntity);
        }
    }
}
