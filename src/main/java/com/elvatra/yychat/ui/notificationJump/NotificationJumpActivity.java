/*
 * Routes a tapped push notification to the right screen and then closes itself without showing any
 * layout. onCreate reads the type, senderId, receiveId and notification id extras and branches on
 * type. For chat types it looks up the contact and, if found, cancels the notification and opens
 * group or private chat. For friend notices it fetches system messages and opens the new-friends
 * screen with the unread message ids.
 */
package com.elvatra.yychat.ui.notificationJump;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.IContactsManage;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 类的功能描述：跳转过渡页面-----推送跳转
 */

public class NotificationJumpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        String senderId = getIntent().getStringExtra("senderId");
        String receiveId = getIntent().getStringExtra("receiveId");
        // A missing id extra falls back to 0, so cancel(0) is what runs for such intents.
        int id = getIntent().getIntExtra("id", 0);
        Log.e("------>>>", id + "");
        Log.e("------>>>", type + "");
        Log.e("------>>>", senderId + "");
        Log.e("------>>>", receiveId + "");

        // If the contact manager is null, or the contact lookup finds nothing, types 1 and 2
        // neither cancel the notification nor open a screen; the activity only finishes.
        IContactsManage contactsManage = YChatApp.getInstance().getContacts();
        if (TextUtils.equals(type, "3")) {//好友通知
            getSysMessageList(id);

        } else if (TextUtils.equals(type, "0")) {//系统消息
            YChatApp.getInstance().getNotificationManage().cancel(id);

        } else if (TextUtils.equals(type, "1")) {//群组消息
            if (contactsManage != null) {
                // Group notifications are keyed by receiveId, since the receiver is the group,
                // while private chats below look up senderId.
                ContactEntity entity = contactsManage.getContact(receiveId);
                if (entity != null) {
                    YChatApp.getInstance().getNotificationManage().cancel(id);
                    GroupChatActivity.startActivity(this, entity);
                }
            }

        } else if (TextUtils.equals(type, "2")) {//单聊消息
            if (contactsManage != null) {
                ContactEntity entity = contactsManage.getContact(senderId);
                if (entity != null) {
                    YChatApp.getInstance().getNotificationManage().cancel(id);
                    ChatWithFriendsActivity.startActivity(this, entity);//跳转到聊天界面
                }
            }
        } else {
            //已读
            YChatApp.getInstance().getNotificationManage().cancel(id);
        }

        // Runs for every type. For type 3 the network reply arrives later, and its callback is
        // what starts the next screen.
        finish();
    }

    /**
     * 消息内容获取
     */
    public void getSysMessageList(int id) {//新朋友消息---需要拉一下接口
        Api api = BaseApi.createApi(Api.class);
        String page = "1";
        // Page 1 with this limit asks for all messages in a single page, so every unread one can
        // be collected below.
        String limit = "999999";
        String yChatImId = YChatApp.getInstance().getUser().getYChatImId();
        Observable<CommonEntity<PageEntity<NewSysMsgEntity>>> observable = api.getSysMsg1(page, limit, yChatImId, 0);
        BaseApi.request(observable, new Observer<CommonEntity<PageEntity<NewSysMsgEntity>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewSysMsgEntity>> commonEntity) {
                // On a failed reply, as in the empty onError, nothing happens: the notification
                // stays and no screen opens.
                if (commonEntity.isSuccess()) {
                    List<NewSysMsgEntity> list = commonEntity.getData().getData();
                    // Unread ids are joined with a trailing comma kept. For example, ids 5 (isread
                    // 0), 7 (isread 1) and 9 (isread 0) give "5,9,". An empty or all-read list
                    // gives "".
                    String msgIds = "";
                    if (list.size() != 0)
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getIsread() == 0) {
                                msgIds = msgIds + list.get(i).getId() + ",";
                            }
                        }
                    YChatApp.getInstance().getNotificationManage().cancel(id);
                    Intent intent = new Intent(NotificationJumpActivity.this, NewFriendsActivity.class);
                    intent.putExtra("ids", msgIds);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
