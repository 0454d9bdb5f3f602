/*
 * Draws one friend-request row and handles its two actions, accepting and deleting. onBindData
 * shows the requester and then either an accept button for a pending request or a status label.
 * Accepting sends a confirmation request and, on success, clears the applicant's shield flags and
 * posts the request on EventBus so the list screen reloads. It also sends the applicant a greeting
 * text and syncs the friend list. Deleting removes the message on the server and then the row.
 * Both calls cast the holder's context to XBaseActivity for BaseApi.request, so rows must be
 * hosted by such an activity.
 */
package com.elvatra.yychat.ui.myValidateList.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.NewFriendEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友验证列表项
 */

public class MyValidateListHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.item_my_validate_list;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        // Each row gets an inner ViewHolder tied to this adapter.
        return new ViewHolder(view,adapter);
    }

    public class ViewHolder extends XViewHolder<NewFriendEntity>{

        protected ImageView ivHead;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tvState;
        protected TextView tvOk;
        protected LinearLayout llRoot;
        protected TextView tvDel;
        protected SwipeMenuLayout swipeMenuLayout;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivHead = (ImageView)view.findViewById(R.id.iv_head);
            tvTitle = (TextView)view.findViewById(R.id.tv_title);
            tvMsg = (TextView)view.findViewById(R.id.tv_msg);
            tvState = (TextView)view.findViewById(R.id.tv_state);
            tvOk = (TextView)view.findViewById(R.id.tv_ok);
            llRoot = (LinearLayout)view.findViewById(R.id.ll_root);
            tvDel = (TextView)view.findViewById(R.id.tv_del);
            swipeMenuLayout = (SwipeMenuLayout)view.findViewById(R.id.swipeMenuLayout);
            // 监听事件
            llRoot.setOnClickListener(this);
            // The holder itself handles these clicks, and onClick picks the action by view id.
            tvOk.setOnClickListener(this);
            tvDel.setOnClickListener(this);
        }

        @Override
        protected void onBindData(NewFriendEntity itemData) {
            X.image().loadCenterImage(MyValidateListHolder.this.mContext, itemData.getLogo(), ivHead, R.mipmap.default_head);
            // Both labels are hidden first because rows are reused; exactly one is then shown, so
            // a pending row never keeps an old status label.
            tvState.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            tvTitle.setText(itemData.getUserNickname());
            tvMsg.setText(itemData.getValidationMessage());
            // Status 0 shows the accept button; any other status shows the state label instead.
            if(itemData.getStatus() == 0){ // 状态：0=待确认
                tvOk.setVisibility(View.VISIBLE);
            }else{
                tvState.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_ok){
                // Re-checks the status, so a row bound as already handled does not send a
                // confirmation.
                if(itemData.getStatus() == 0){ // 状态：0=待确认
                    agree();
                }
            }else if(v.getId() == R.id.tv_del){
                del();
            }

        }

        /**
         * 同意添加好友
         */
        private void agree(){
            Api api = BaseApi.createApi(Api.class);
            // Confirms request itemData.getId() as the current user, passing the requester's
            // nickname; DialogUtils supplies the wait dialog given to the request.
            BaseApi.request(((XBaseActivity) MyValidateListHolder.this.mContext), api.friendsConfirmation(itemData.getId(), YChatApp.getInstance_1().getUser().getUid(), "1", itemData.getUserNickname(), ""), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> result) {
                    // Only a success result changes anything locally; otherwise state and UI stay
                    // as they were.
                    if(result.isSuccess()) {
                        XToastUtil.showToast(result.getMessage());
                        // Contact settings are looked up by applicant id; both shield flags are
                        // cleared and the record is saved before the event is posted.
                        ContactsSetUpEntity contactsSetUp = YChatApp.getInstance_1().getContacts().getContactsSetUp(itemData.getApplicantId());
                        contactsSetUp.setShield(false);
                        contactsSetUp.setTempShield(false);
                        YChatApp.getInstance_1().getContacts().saveOrUpdateContactsSetUp(contactsSetUp);
                        // MyValidateListActivity subscribes to NewFriendEntity and reloads its
                        // list on this post.
                        EventBus.getDefault().post(itemData);

                        // A greeting text from the current user to the requester, addressed by the
                        // requester's user id, nickname and logo.
                        MsgEntity msg = new MsgEntity();
                        msg.setType(MsgTypeEnum.MessageText);
                        msg.setContent("我们已经是好友啦~");
                        msg.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
                        msg.setSenderName(YChatApp.getInstance_1().getUser().getName());
                        msg.setSenderImNumber(YChatApp.getInstance_1().getUser().getImNumber());
                        msg.setReceiveId(itemData.getUserId());
                        msg.setToUserName(itemData.getUserNickname());
                        msg.setReceiveAvatar(itemData.getLogo());
                        // After the greeting is sent, the contacts' friend list is synced so the
                        // new friend appears there.
                        YChatApp.getInstance_1().getMessage().send(msg);

                        // 修改通讯录好友列表
                        YChatApp.getInstance_1().getContacts().syncFriends();

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Request errors are shown as a toast with the exception message.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

            }, DialogUtils.getWait(MyValidateListHolder.this.mContext));
        }

        /**
         * 删除验证消息
         */
        private void del() {
            Api api = BaseApi.createApi(Api.class);
            BaseApi.request(((XBaseActivity) MyValidateListHolder.this.mContext), api.deleteMessageById(itemData.getId()), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity result) {
                    // The server's message is shown whatever the outcome, but the row is removed
                    // only when the delete succeeded.
                    XToastUtil.showToast(result.getMessage());
                    if(result.isSuccess()) {
                        remove();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }

            }, DialogUtils.getWait(MyValidateListHolder.this.mContext));
        }
    }

}
