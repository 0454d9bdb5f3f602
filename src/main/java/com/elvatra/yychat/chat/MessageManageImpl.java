/*
 * Routes chat messages between the message socket, the local database and the screens that show
 * them. Incoming JSON enters through received, which drops repeats, branches on the topic kind
 * (friend, group, system) and on the source type, refreshes the conversation row through
 * addMessage, stores the message and calls every ChatCallback registered for that contact.
 * Outgoing messages go through send, which fills missing sender fields with initMsgEntity and then
 * either publishes at once or uploads media first (upLoad, then callback or callback2 and
 * upLoadVideo). Once the media is uploaded, publish runs. notifyMsg then shows the message
 * locally. The msgCanbacks map, the system listener list and temporaryMassgeEntityList are shared
 * by all of these paths.
 */
package com.elvatra.yychat.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elvatra.db.DbException;
import com.elvatra.db.sqlite.WhereBuilder;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.context.BestieRangeContext;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.MsgATEntity;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgCallGroupVideoEntity;
import com.elvatra.yychat.entity.MsgCallVideoEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgGoldPacketEntity;
import com.elvatra.yychat.entity.MsgGoldPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.entity.MsgLocationEntity;
import com.elvatra.yychat.entity.MsgRedPacketReceiveEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsEntity;
import com.elvatra.yychat.entity.MsgTransferAccountsReceiveEntity;
import com.elvatra.yychat.entity.MsgVideoEntity;
import com.elvatra.yychat.entity.TemporaryMassgeEntity;
import com.elvatra.yychat.entity.UserInfoEntity;
import com.elvatra.yychat.entity.VoiceContent;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.CallRecord;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.okui.VoiceConversation.VoiceConversationActivity;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.ui.videoWithFriend.VideoWithFriendActivity;
import com.elvatra.yychat.ui.videoWithGroup.VideoWithGroupActivity;
import com.elvatra.yychat.utils.MsgStatus;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.utils.db.BestieRangeFriendIdUtils;
import com.elvatra.yychat.utils.db.ChatTypeUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.MQTTUtils;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.elvatra.yychat.utils.newdb.MsgSendUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收消息调用  MessageArrived
 * 发送消息调用  send()
 */
public class MessageManageImpl implements IMessageManage {
    /**
     * How long a message may stay "sending" before the chat screen marks it failed.
     */
    private static final long SEND_TIMEOUT = 10 * 1000;
    private final Object lock = new Object();
    /**
     * Application object through which the current user, contacts, notification manager and
     * database helpers are reached.
     */
    private YChatApp yChatApp;
    /**
     * Listeners keyed by conversation id. For a friend it is the other party's id, and for a group
     * it is the database form of the group id. The lists are raw and are cast to ChatCallback when
     * messages are dispatched.
     */
    private HashMap<String, ArrayList> msgCanbacks = new HashMap<String, ArrayList>();
    /**
     * Listeners that get messages arriving on a system topic. Those messages skip conversation
     * rows entirely.
     */
    private ArrayList msgSysCanbacks = new ArrayList();
    /**
     * Tag for LogUtil when send fails.
     */
    private String tag = MessageManageImpl.class.getName();

    /**
     * Registers this instance on the application, so other code reaches it through yChatApp rather
     * than creating another.
     */
    public MessageManageImpl(YChatApp yChatApp) {
        this.yChatApp = yChatApp;
        yChatApp.setMessageManage(this);
    }

    @Override
    public void addMsgCanback(String key, ChatCallback callback) {
        // Creates the list for a key on first use. The same callback added twice is stored twice
        // and is called twice per message.
        ArrayList arrayList = msgCanbacks.get(key);
        if (arrayList == null) {
            arrayList = new ArrayList();
            msgCanbacks.put(key, arrayList);
        }
        arrayList.add(callback);
    }

    @Override
    public void addSysMsgCanback(ChatCallback callback) {
        msgSysCanbacks.add(callback);
    }

    @Override
    public void removeMsgCanback(String key, ChatCallback callback) {
        // An unknown key or a null callback does nothing. A list left empty stays in the map, and
        // addMessage treats an empty list the same as no listener.
        ArrayList arrayList = msgCanbacks.get(key);
        if (callback != null && arrayList != null) {
            arrayList.remove(callback);
        }
    }

    @Override
    public void removeSysMsgCanback(ChatCallback callback) {
        msgSysCanbacks.remove(callback);
    }

    /**
     * Loads up to 100 messages older than time for one conversation. A group matches on receiveId
     * alone. A friend matches messages in either direction between the contact and the current
     * user. Returns null when the database throws.
     */
    @Override
    public List<MsgEntity> findHistoryMsg(long time, String contactId) {
        try {
            WhereBuilder whereBuilder = null;
            if (GroupIdUtils.isGroup(contactId)) {
                whereBuilder = WhereBuilder.b("receiveId", "=", contactId);
            } else {
                String yyId = yChatApp.getUser().getYChatImId();
                // Bestie-range contacts are stored against the database form of the current user's
                // id, so that form must be used to match both directions.
                if (BestieRangeFriendIdUtils.isBestieRange(contactId)) {
                    yyId = BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId());
                }
                WhereBuilder whereBuilder1 = WhereBuilder.b("senderId", "=", contactId);
                whereBuilder = whereBuilder1.and("receiveId", "=", yyId);
                WhereBuilder whereBuilder2 = WhereBuilder.b("senderId", "=", yyId);
                whereBuilder1 = whereBuilder2.and("receiveId", "=", contactId);
                // The result is (sender = contact AND receiver = me) OR (sender = me AND receiver
                // = contact). It is wrapped in an empty builder, so the later and() with the time
                // filter applies to the whole pair.
                whereBuilder = WhereBuilder.b().and(whereBuilder).or(whereBuilder1);
            }

            // The strict "<" leaves out a message whose time equals the cursor. The orderBy flag
            // is true, and at most 100 rows come back.
            return YDbManagerUtils.selector(yChatApp, MsgEntity.class)
                    .where("time", "<", time)
                    .and(whereBuilder)
                    .orderBy("time", true)
                    .limit(100)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<MsgEntity> findHistoryMsg(long time, String contactId, int currentPage, int limitCount) {
        try {
            WhereBuilder whereBuilder = null;
            if (GroupIdUtils.isGroup(contactId)) {
                whereBuilder = WhereBuilder.b("receiveId", "=", contactId);
            } else {
                String yyId = yChatApp.getUser().getYChatImId();
                if (BestieRangeFriendIdUtils.isBestieRange(contactId)) {
                    yyId = BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId());
                }
                WhereBuilder whereBuilder1 = WhereBuilder.b("senderId", "=", contactId);
                whereBuilder = whereBuilder1.and("receiveId", "=", yyId);
                WhereBuilder whereBuilder2 = WhereBuilder.b("senderId", "=", yyId);
                whereBuilder1 = whereBuilder2.and("receiveId", "=", contactId);
                whereBuilder = WhereBuilder.b().and(whereBuilder).or(whereBuilder1);
            }
            return YDbManagerUtils.selector(yChatApp, MsgEntity.class)
                    .where("time", "<", time)
                    .and(whereBuilder)
                    .orderBy("time", true)
                    .limit(limitCount)
                    .offset(0)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fetches the sender's profile before the conversation row is saved. With type "2" (friend
     * accepted), the name, avatar and a fixed greeting are put on the message, the row is saved
     * and friends are resynced. Any other type saves the row straight away. If the request fails
     * or the reply does not parse, no row is saved from here.
     */
    public void refresh(MsgEntity msgEntity, String topic, String type) {
        BaseApi.request(null, BaseApi.createApi(Api.class).userInfo(msgEntity.getSenderId()), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // The reply's data field is a JSON object keyed by user id. The sender's entry
                    // is read as text and then parsed into UserInfoEntity with Jackson.
                    JSONObject data = new JSONObject(jsonObject.optString("data"));
                    String user = data.optString(msgEntity.getSenderId());
                    try {
                        UserInfoEntity userInfoEntity = XJsonUtils.getObjectMapper().readValue(user, UserInfoEntity.class);
                        // Callers in this class pass only "2" or "1".
                        if (type.equals("2")) {
                            msgEntity.setSenderAvatar(userInfoEntity.getLogo());
                            msgEntity.setSenderName(userInfoEntity.getNickName());
                            msgEntity.setContent("我们已经是好友啦！");
                            savaNewMsg(msgEntity, msgEntity.getSenderId(), topic, "");
                            YChatApp.getInstance().getContacts().syncFriends();
                        } else {
                            ContactEntity contactEntity = new ContactEntity();
                            contactEntity.setName(userInfoEntity.getNickName());
                            contactEntity.setHeadImg(userInfoEntity.getLogo());
                            contactEntity.setId(msgEntity.getSenderId());
                            contactEntity.setChatType(ChatTypeUtils.TYPE_BESTIERANGE);
                            contactEntity.setNewMsgTime(System.currentTimeMillis());
                            savaNewMsg(msgEntity, msgEntity.getSenderId(), topic, "");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    @Override
    public void received(String topic, String msgStr, String bankDisposable) {
        receivedMaseege(topic, msgStr, bankDisposable);
    }

    /**
     * Handles one incoming message from end to end. Any exception, including bad JSON, is caught
     * at the bottom, and the message is then dropped without being stored.
     */
    public void receivedMaseege(String topic, String msgStr, String bankDisposable) {
        try {

            // Jackson fills MsgEntity, including the parsed content object read later through
            // getContentObj.
            MsgEntity msgEntity = XJsonUtils.getObjectMapper().readValue(msgStr, MsgEntity.class);
            Log.i("好友消息通知", msgEntity.toString());
            if (msgEntity != null) {


                ArrayList arrayList = null;

                List<MsgEntity> list = new ArrayList<>();
                try {
                    // Stops if any stored message has a msgId containing this one, so a frame
                    // delivered twice is handled only once. A database error skips the check and
                    // processing continues.
                    list = YChatApp.getInstance().getDB().selector(MsgEntity.class).where("msgId", "like", "%" + msgEntity.getMsgId() + "%").findAll();
                    if (list != null && list.size() != 0) {
                        MsgEntity msgInfo = list.get(0);
                        Log.e("cf------>>>", msgInfo.getContent());
                        return;
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // Notification kind passed to sendNotification: 2 for friend messages, 1 for group
                // messages, 0 otherwise. A friend request is notified with 3 separately.
                int notify = 0;
                if (MQTTUtils.isFriendTopic(topic)) {
                    ContactsSetUpEntity contactsSetUpEntity = yChatApp.getContacts().getContactsSetUp(msgEntity.getSenderId());
                    final ContactEntity contactEntity = yChatApp.getContacts().getContact(msgEntity.getSenderId());
                    // The per-contact "receive messages" switch applies only to messages without a
                    // channel id. Bestie-range (channel) messages get past it.
                    if (TextUtils.isEmpty(msgEntity.getChannelId())) {
                        if (!contactsSetUpEntity.isReceiveMsg()) {
                            return;
                        }
                    }

                    // A join-group notice only triggers a group resync. It is not stored and
                    // nobody is notified.
                    if (msgEntity.getType() == MsgTypeEnum.InToGroup) {
                        //当收到加入群的消息时候  就进行一个刷新
                        YChatApp.getInstance().getContacts().syncGrouping();
                        return;
                    }

                    // A call record with status 1 is an incoming call. It never reaches storage,
                    // because both branches below end in the return.
                    if (msgEntity.getType() == MsgTypeEnum.MessageCallRecord) {
                        VoiceContent voiceContent = JSON.parseObject(msgEntity.getContent(), VoiceContent.class);
                        if (voiceContent.getStatus() == 1) {
                            Intent intent = new Intent(X.app().getBaseContext(), VoiceConversationActivity.class);
                            contactEntity.setId(msgEntity.getSenderId());
                            // Takes the name and avatar from the message, with the stored
                            // contact's values as fallback. This gives the call screen something
                            // to show even when the frame has no name or avatar.
                            contactEntity.setName(YStringUtils.getReplaceNullStr(msgEntity.getSenderName(), contactEntity.getName()));
                            contactEntity.setHeadImg(YStringUtils.getReplaceNullStr(msgEntity.getSenderAvatar(), contactEntity.getHeadImg()));
                            contactEntity.setNewMsg(msgEntity.getContent());
                            intent.putExtra("contactEntity", contactEntity);
                            intent.putExtra("type", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Boolean.TRUE.equals gives true only when the stored "userVoice"
                            // value is TRUE. If true, a status-2 voice message is sent back to the
                            // caller at once. If false or missing, the voice call screen opens in
                            // a new task.
                            Boolean isOpenSdk = Boolean.TRUE.equals(SPUtils.read("userVoice", Boolean.class));
                            if (isOpenSdk != null) {
                                if (isOpenSdk) {
                                    VoiceContent voiceContent1 = new VoiceContent();
                                    voiceContent1.setRoomId("");
                                    voiceContent1.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                                    voiceContent1.setStatus(2);
                                    String str = com.alibaba.fastjson.JSON.toJSONString(voiceContent1);
                                    MsgEntity msg = ChatMsgFactory.createMsgVoice(contactEntity.getId(), str);
                                    msg.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
                                    SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msg);
                                } else {
                                    X.app().getBaseContext().startActivity(intent);
                                }
                            }
                            return;
                        } else {
                            // Every other status is posted as a CallRecord event. Status 5 then
                            // stops here, and the rest continue as ordinary stored messages.
                            EventBus.getDefault().post(new CallRecord(msgEntity));
                        }

                        if (voiceContent.getStatus() == 5) {
                            return;
                        }
                    }


                    // An accept notice gets a fixed greeting as its content. It is handled again
                    // at the refresh call below.
                    if (msgEntity.getSourceType() == SourceTypeEnum.YYMessageSourceTypeAgree) {
                        msgEntity.setContent("我们已经是好友啦!");
                        YChatApp.getInstance().getContacts().syncFriends();
                    }

                    // A delete notice removes the friend locally and resyncs. The notice itself is
                    // not stored.
                    if (msgEntity.getSourceType() == SourceTypeEnum.YYMessageSourceTypeDelete) {
                        YChatApp.getInstance().getContacts().deleteFriend(contactEntity.getId());
                        YChatApp.getInstance().getContacts().syncFriends();
                        return;
                    }
                    // Listeners for a friend message are looked up by the sender id, which is the
                    // conversation key on the receiving side.
                    arrayList = msgCanbacks.get(msgEntity.getSenderId());
                    // A friend request is reported to the server by id, announced with the "好友申请"
                    // event and shown as a kind-3 notification when the app is in the background.
                    // It is not stored as a chat message.
                    if (msgEntity.getSourceType() == SourceTypeEnum.YYMessageSourceTypeValidate) {
                        messageDirty(msgEntity.getMsgId());
                        EventBus.getDefault().post("好友申请");
                        if (!isForeground(X.app().getApplicationContext())) {
                            yChatApp.getNotificationManage().sendNotification(
                                    msgEntity.getSenderId(),
                                    msgEntity.getReceiveId(),
                                    msgEntity.getType(),
                                    msgEntity.getSenderName(),
                                    typeToStr(msgEntity.getType(), msgEntity.getContent()),
                                    msgEntity.getSenderAvatar(),
                                    3);
                        }
                        return;
                    }

                    // System messages all share one "SysMsg" conversation row. Each message adds 1
                    // to its unread count and replaces its preview: 2 unread become 3. The row is
                    // created with the name "系统消息" the first time one arrives.
                    if (msgEntity.getSourceType() == SourceTypeEnum.YYMessageSourceTypeSys) {
                        // the conversation list's "系统消息" row, from which ContactsHolder opens SysMsgActivity
                        ContactEntity systemEntity = YDbManagerUtils.findById(YChatApp.getInstance(), ContactEntity.class,
                                "SysMsg");
                        if (systemEntity == null) {
                            systemEntity = new ContactEntity();
                            systemEntity.setId("SysMsg");
                            systemEntity.setName("系统消息");
                        }
                        systemEntity.setUnreadMsgNum(systemEntity.getUnreadMsgNum() + 1);
                        systemEntity.setNewMsgTime(System.currentTimeMillis());
                        systemEntity.setNewMsg(typeToStr(msgEntity.getType(), msgEntity.getContent()));
                        YDbManagerUtils.saveOrUpdate(yChatApp, systemEntity);
                        EventBus.getDefault().post(systemEntity);

                        EventBus.getDefault().post("系统消息");
                        return;
                    }


                    // Accept notices and channel messages wait for a profile fetch before their
                    // conversation row is written. Other friend messages update the row
                    // immediately. The message itself is still saved further down in both cases,
                    // so with a refresh it may be stored before its row changes.
                    if (msgEntity.getSourceType() == SourceTypeEnum.YYMessageSourceTypeAgree) {
                        refresh(msgEntity, topic, "2");
                    } else {
                        if (!TextUtils.isEmpty(msgEntity.getChannelId())) {
                            refresh(msgEntity, topic, "1");
                        } else {
                            savaNewMsg(msgEntity, msgEntity.getSenderId(), topic, bankDisposable);
                        }
                    }
                    notify = 2;
                } else if (MQTTUtils.isGroupTopic(topic)) {
                    String content_ = msgEntity.getContent();
                    // Group command messages are never stored. The content is JSON with an int
                    // "type". After the group is fetched, a command of type 5 seen by a member
                    // whose administrator status is 1, 2 or 3 rewrites the "GroupApplication" row.
                    if (msgEntity.getType() == MsgTypeEnum.MessageCommand) {
                        JSONObject jsonObject = new JSONObject(msgEntity.getContent());
                        int type = jsonObject.getInt("type");
                        EventBus.getDefault().post("群设置");
                        BaseApi.request(BaseApi.createApi(Api.class).
                                        userGroupInfo(YChatApp.getInstance().getUser().getYChatImId(),
                                                msgEntity.getReceiveId()),
                                new Observer<CommonEntity<GroupInfoEntity>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CommonEntity<GroupInfoEntity> baseEntity) {

                                        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                                            for (int i = 0; i < baseEntity.getData().getUserList().size(); i++) {
                                                if (YChatApp.getInstance().getUser().getYChatImId().
                                                        equals(baseEntity.getData().getUserList().get(i).getId())) {
                                                    if ((
                                                            baseEntity.getData().getUserList().get(i).getAdministratorsStatus() == 1 ||
                                                                    baseEntity.getData().getUserList().get(i).getAdministratorsStatus() == 2 ||
                                                                    baseEntity.getData().getUserList().get(i).getAdministratorsStatus() == 3)
                                                            && type == 5) {
                                                        // The new row's unread count is 1 plus the unread
                                                        // count of the "FriendApplication" row. If that row
                                                        // has 4 unread, "GroupApplication" gets 5. A missing
                                                        // row counts as 0.
                                                        int unreadMsgNum = 1;
                                                        {
                                                            // 如果这种消息 通知就要做个数处理
                                                            ContactEntity contactEntity = YDbManagerUtils.findById(YChatApp.getInstance(), ContactEntity.class,
                                                                    "FriendApplication");
                                                            if (contactEntity != null) {
                                                                unreadMsgNum += contactEntity.getUnreadMsgNum();
                                                            }
                                                        }

                                                        ContactEntity contactEntity = new ContactEntity();
                                                        contactEntity.setNewMsgTime(System.currentTimeMillis());
                                                        contactEntity.setId("GroupApplication");
                                                        contactEntity.setName("验证消息");
                                                        contactEntity.setUnreadMsgNum(unreadMsgNum);
                                                        contactEntity.setChatType(ChatTypeUtils.TYPE_MAIN);
                                                        contactEntity.setMsg(0);
                                                        // the conversation list's row, from which ContactsHolder opens NewGroupActivity
                                                        YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
                                                        EventBus.getDefault().post(contactEntity);

                                                        EventBus.getDefault().post("群验证");
                                                        // This return leaves only the user-list loop.
                                                        // Members after the first match are not checked.
                                                        return;
                                                    }
                                                }
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        return;
                    } else if (TextUtils.equals(msgEntity.getSenderId(), yChatApp.getUser().getYChatImId()) &&
                            (msgEntity.getType() == MsgTypeEnum.MessageGroupBroadcast || msgEntity.getType() == MsgTypeEnum.MessageRedPacketReceive)) {
                        //发送广播 特殊处理
                        msgEntity.setReceiveId(GroupIdUtils.getDBId(msgEntity.getReceiveId()));
                        notifyMsg(msgEntity);
                        return;
                    } else if (!yChatApp.getContacts().getContactsSetUp(GroupIdUtils.getDBId(msgEntity.getReceiveId())).isReceiveMsg()) {  // 设置接收群消息
                        return;
                    }
                    // The receive id is switched to its database form first. This way the listener
                    // key, the conversation key and the stored row all use the same id.
                    msgEntity.setReceiveId(GroupIdUtils.getDBId(msgEntity.getReceiveId()));
                    arrayList = msgCanbacks.get(msgEntity.getReceiveId());
                    savaNewMsg(msgEntity, msgEntity.getReceiveId(), topic, bankDisposable);  // 群消息保存
                    notify = 1;
                } else if (MQTTUtils.isSystemTopic(topic)) {
                    // System-topic messages skip the conversation row and notify only the system
                    // listeners.
                    arrayList = msgSysCanbacks;
                }
                // Every message reaching this point is stored, including friend messages whose
                // conversation row is still waiting on refresh.
                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity); // 消息保存

                // Dispatch runs on the thread that delivered the frame, in the order the listeners
                // were added.
                if (arrayList != null) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        ((ChatCallback) arrayList.get(i)).messageArrived(msgEntity);
                    }
                }

                // A notification is posted only when no process of this package is in the
                // foreground. Settings are looked up by the database form of the receive id, and
                // do-not-disturb suppresses only group messages.
                if (!isForeground(X.app().getApplicationContext())) { // 在主界面看到，无需通知
                    ContactsSetUpEntity contactsSetUpEntity = yChatApp.getContacts().getContactsSetUp(GroupIdUtils.getDBId(msgEntity.getReceiveId()));
                    if (MQTTUtils.isGroupTopic(topic) && contactsSetUpEntity.isDisturb()) {  //群消息忽略发生通知
                    } else {
                        yChatApp.getNotificationManage().sendNotification(
                                msgEntity.getSenderId(),
                                msgEntity.getReceiveId(),
                                msgEntity.getType(),
                                msgEntity.getSenderName(),
                                typeToStr(msgEntity.getType(), msgEntity.getContent()),
                                msgEntity.getSenderAvatar(),
                                notify);
                    }
                }
                // Side effects that depend on the parsed content run after the message has been
                // stored and dispatched.
                Object contentObj = msgEntity.getContentObj();
                if (contentObj != null) {
                    if (contentObj instanceof MsgRetractEntity) {
                        MsgRetractEntity msgRetractEntity = (MsgRetractEntity) contentObj;
                        // A retraction deletes the referenced message row by id without telling
                        // listeners. The retraction message itself stays stored.
                        del(msgRetractEntity.getId());
                    } else if (contentObj instanceof MsgRedPacketReceiveEntity) {
                        // 红包接收消息

                    } else if (contentObj instanceof MsgGoldPacketReceiveEntity) {
                        // In one-to-one chats, a gold-packet receipt sets the original packet's
                        // state to 1 and saves the original message again. Group receipts leave it
                        // unchanged.
                        if (!MQTTUtils.isGroupTopic(topic)) {
                            // 单聊金包被领取后更新原消息状态
                            MsgGoldPacketReceiveEntity entity = (MsgGoldPacketReceiveEntity) contentObj;
                            MsgEntity msg = YDbManagerUtils.findById(yChatApp, MsgEntity.class, entity.getMsgId());
                            Object contentObj2 = msg.getContentObj();
                            if (contentObj2 != null && contentObj2 instanceof MsgGoldPacketEntity) {
                                MsgGoldPacketEntity packetEntity = (MsgGoldPacketEntity) contentObj2;
                                packetEntity.setState(1);
                                msg.setContentObj(packetEntity);
                                YDbManagerUtils.saveOrUpdate(yChatApp, msg);
                            }
                        }
                    } else if (contentObj instanceof MsgTransferAccountsReceiveEntity) {
                        // 转账接收消息
                        MsgTransferAccountsReceiveEntity entity = (MsgTransferAccountsReceiveEntity) contentObj;
                        // Transfer receipts update the original transfer in both chat kinds. The
                        // original message is looked up by the id carried in the receipt.
                        MsgEntity msg = YDbManagerUtils.findById(yChatApp, MsgEntity.class, entity.getMsgId());
                        Object contentObj2 = msg.getContentObj();
                        if (contentObj2 != null && contentObj2 instanceof MsgTransferAccountsEntity) {
                            MsgTransferAccountsEntity accountsEntity = (MsgTransferAccountsEntity) contentObj2;
                            accountsEntity.setState(1);
                            msg.setContentObj(accountsEntity);
                            YDbManagerUtils.saveOrUpdate(yChatApp, msg);
                        }
                    } else if (contentObj instanceof MsgCallVideoEntity) {
                        // Any friend video-call message is posted as a refresh event. Type 0 also
                        // opens the friend video screen, unless it is already running, in which
                        // case the return also skips the history service below.
                        MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_Refresh_By_Chat_Call_Video_Friend);
                        eventEntity.setData(msgEntity);
                        EventBus.getDefault().post(eventEntity);
                        MsgCallVideoEntity callVideoEntity = (MsgCallVideoEntity) contentObj;
                        if (callVideoEntity.getType() == 0) {
                            if (VideoWithFriendActivity.isRun()) {
                                return;
                            }
                            VideoWithFriendActivity.startActivity(YChatApp.app().getApplicationContext(),
                                    msgEntity.getReceiveId(), msgEntity.getSenderId(), msgEntity.getSenderName(),
                                    msgEntity.getSenderAvatar(), true, msgStr);
                        }
                    } else if (contentObj instanceof MsgCallGroupVideoEntity) {
                        // A group video call with type 0 opens the group video screen only when
                        // the current user's id is in the join list. The screen gets the group id
                        // and the raw frame.
                        MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_Refresh_By_Chat_Call_Video_Group);
                        eventEntity.setData(msgEntity);
                        EventBus.getDefault().post(eventEntity);
                        MsgCallGroupVideoEntity callVideoEntity = (MsgCallGroupVideoEntity) contentObj;
                        if (callVideoEntity.getType() == 0) {
                            List<MsgCallGroupVideoEntity.JoinEntity> joinList = callVideoEntity.getJoinList();
                            if (!EmptyUtils.isEmpty(joinList)) {
                                for (MsgCallGroupVideoEntity.JoinEntity joinEntity : joinList) {
                                    if (TextUtils.equals(joinEntity.getImId(), yChatApp.getUser().getYChatImId())) {
                                        if (VideoWithGroupActivity.isRun()) {
                                            return;
                                        }
                                        VideoWithGroupActivity.startActivity(YChatApp.app().getApplicationContext(),
                                                yChatApp.getUser().getYChatImId(), msgEntity.getReceiveId(), true, msgStr);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Every message that ends normally here is queued with the history update service.
                // The early returns above skip this step.
                ChatHistoryMessageUpdateService.getInstance(yChatApp).addMsgEntity(msgEntity);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用是否在前台
     */
    private boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && TextUtils.equals(info.processName, context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void messageDirty(String msgId) {
        // The endpoint is built from the base URL returned by XUriUtil. The reply is ignored and
        // failures are silent.
        String url = XUriUtil.getMogo_Url() + "app/mongo/message/dirty";
        BaseApi.request(BaseApi.createApi(Api.class).messageDirty(url, msgId), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> baseEntity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void cleanUnread(String contactId) {
        ContactEntity contactEntity = yChatApp.getContacts().getContact(contactId);
        if (contactEntity != null) {
            contactEntity.setUnreadMsgNum(0);
            YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
            EventBus.getDefault().post(contactEntity);
        }
    }

    /**
     * 消息发送
     */
    @Override
    public void send(MsgEntity msg) {
        try {
            initMsgEntity(msg);
            switch (msg.getType()) {
                case MessageText:
                case MessageAT:
                case MessageRedPacket:
                case MessageRedPacketReceive:
                case MessageGoldPacket:
                case MessageGoldPacketReceive:
                case MessageTransferAccounts:
                case MessageTransferAccountsReceive:
                case MessageCollection:
                case MessageCart:
                case MessageFile:
                case MessageCallRecord:
                case MessageReply:
                case MESSAGEFILEDOWNLOAD:
                    publish(msg);
                    // publish serializes the message before this line, so the frame sent carries
                    // the read flag the message had before.
                    msg.setRead(true);
                    break;
                case MessageImage:
                    MsgImageEntity entity = (MsgImageEntity) msg.getContentObj();
                    // An image whose URL is already http skips the upload and is published by
                    // sendLocal after a short delay.
                    if (FileDownUtils.isHttp(entity.getUrl())) {
                        sendLocal(msg);
                    } else {
                        upLoad(msg, entity.getUrl());
                    }
                    break;
                case MessageVideo:
                    MsgVideoEntity videoEntity = (MsgVideoEntity) msg.getContentObj();
                    if (FileDownUtils.isHttp(videoEntity.getUrl())) {
                        sendLocal(msg);
                    } else {
                        // 先上传封面，视频在 callback2 中上传
                        upLoad(msg, videoEntity.getImageUrl());
                    }
                    break;
                case MessageRecord:
                    MsgAudioEntity audioEntity = (MsgAudioEntity) msg.getContentObj();
                    upLoad(msg, audioEntity.getFilePath());
                    break;
                case MessageLocation:
                    MsgLocationEntity locationEntity = (MsgLocationEntity) msg.getContentObj();
                    upLoad(msg, locationEntity.getPic());
                    break;
                case MessageRetract:
                    publish(msg);
                    msg.setRead(true);
                    break;
                case MessageCallVideo:
                    publish(msg);
                    msg.setRead(true);
                    break;
                case MessageCallGroupVideo:
                    publish(msg);
                    msg.setRead(true);
                    break;
                case MessageCommand:
                    publish(msg);
                    msg.setRead(true);
                    break;
            }
            // The local display step is skipped for file downloads and for call records with
            // status 1, which is the same status the receiver turns into an incoming call. For
            // uploaded types it runs before the upload finishes, so the first display still holds
            // the local path.
            if (msg.getType() != MsgTypeEnum.MESSAGEFILEDOWNLOAD) {
                if (msg.getType() == MsgTypeEnum.MessageCallRecord) {
                    VoiceContent voiceContent = com.alibaba.fastjson.JSON.parseObject(msg.getContent(), VoiceContent.class);
                    if (voiceContent.getStatus() != 1) {
                        notifyMsg(msg);
                    }
                } else {
                    notifyMsg(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(tag, e);
        }
    }

    /**
     * Uploads one local file as the multipart part "file" and takes the first returned URL. Videos
     * go on to callback2, which handles the cover URL, and every other type goes to callback. On
     * failure only a toast appears, and the message is never published.
     */
    private void upLoad(MsgEntity msgEntity, String fileUrl) {
        File file = new File(fileUrl);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        BaseApi.request(BaseApi.createApi(Api.class).upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> baseEntity) {
                if (baseEntity.isSuccess()) {
                    if (msgEntity.getType() == MsgTypeEnum.MessageVideo) {
                        callback2(msgEntity, baseEntity.getData().get(0));
                    } else {
                        callback(msgEntity, baseEntity.getData().get(0));
                    }
                } else {
                    XToastUtil.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("上传失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads the video file itself after the cover upload. On success it publishes through
     * callback and then refreshes the local display with the uploaded URL.
     */
    private void upLoadVideo(MsgEntity msgEntity, String fileUrl) {
        File file = new File(fileUrl);
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        BaseApi.request(BaseApi.createApi(Api.class).upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> baseEntity) {
                if (baseEntity.isSuccess()) {
                    callback(msgEntity, baseEntity.getData().get(0));
                    notifyMsg(msgEntity);
                } else {
                    XToastUtil.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("上传失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 预处理
     */
    private void initMsgEntity(MsgEntity msgEntity) {
        // Fills only fields that are empty. The time is set only when it is 0 or less, so a
        // caller-supplied time is kept. A bestie-range receiver gets the database form of the
        // user's id and the bestie-range name and avatar.
        boolean isBestieRange = false;

        if (!TextUtils.isEmpty(msgEntity.getReceiveId()) && BestieRangeFriendIdUtils.isBestieRange(msgEntity.getReceiveId())) {
            isBestieRange = true;
        }

        if (TextUtils.isEmpty(msgEntity.getSenderId())) {
            if (isBestieRange) {
                msgEntity.setSenderId(BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId()));
            } else {
                msgEntity.setSenderId(yChatApp.getUser().getYChatImId());
            }
        }

        if (msgEntity.getTime() <= 0) {
            msgEntity.setTime(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(msgEntity.getSenderName())) {
            if (isBestieRange) {
                msgEntity.setSenderName(BestieRangeContext.getNickName());
            } else {
                // In a group, the sender name is the remark stored on the group contact, falling
                // back to the account name. The source type becomes C2G only on this path, that
                // is, only when no sender name was supplied.
                if (GroupIdUtils.isGroup(msgEntity.getReceiveId())) {
                    ContactEntity contactEntity = yChatApp.getContacts().getContact(msgEntity.getReceiveId());
                    if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getRemarks())) {
                        msgEntity.setSenderName(contactEntity.getRemarks());
                    } else {
                        msgEntity.setSenderName(yChatApp.getUser().getName());
                    }
                    msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                } else {
                    msgEntity.setSenderName(yChatApp.getUser().getName());
                    msgEntity.setSenderName(yChatApp.getUser().getName());
                }
            }
        }
        if (TextUtils.isEmpty(msgEntity.getSenderAvatar())) {
            if (isBestieRange) {
                msgEntity.setSenderAvatar(BestieRangeContext.getHeadImg());
            } else {
                msgEntity.setSenderAvatar(yChatApp.getUser().getHeadImg());
            }
        }

    }

    /**
     * Shows a message locally without sending it. Listeners are keyed by receiveId, which is the
     * conversation for outgoing messages. The conversation row and message row are updated, except
     * for friend requests and delete notices. Command messages are ignored entirely.
     */
    private void notifyMsg(MsgEntity msgEntity) {
        if (msgEntity.getType() == MsgTypeEnum.MessageCommand) {
            return;
        }
        ArrayList arrayList = msgCanbacks.get(msgEntity.getReceiveId());
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                ((ChatCallback) arrayList.get(i)).messageArrived(msgEntity);
            }
        }
        String topic = "";
        // Groups get the topic "/m/g/+" and everyone else the friend topic, so addMessage picks
        // the right branch for a new row. The empty bankDisposable stops addMessage from posting
        // the contact.
        if (GroupIdUtils.isGroup(msgEntity.getReceiveId())) {
            topic = "/m/g/+";
        } else {
            topic = MQTTUtils.getTopicFriend(msgEntity.getReceiveId());
        }
        if (msgEntity.getSourceType() != SourceTypeEnum.YYMessageSourceTypeValidate
                && msgEntity.getSourceType() != SourceTypeEnum.YYMessageSourceTypeDelete) {
            savaNewMsg(msgEntity, msgEntity.getReceiveId(), topic, "");
            YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity); // 消息保存
        }

        ChatHistoryMessageUpdateService.getInstance(yChatApp).addMsgEntity(msgEntity);

    }

    @Override
    public void updateMsg(MsgEntity msgEntity) {
        initMsgEntity(msgEntity);
        notifyMsg(msgEntity);
    }

    /**
     * 删除消息 刷新UI
     */
    @Override
    public void del(MsgEntity msg) {
        try {
            YDbManagerUtils.delete(yChatApp, msg);
            ArrayList arrayList = msgCanbacks.get(
                    TextUtils.equals(msg.getSenderId(), yChatApp.getUser().getYChatImId()) ?
                            msg.getReceiveId() : msg.getSenderId());
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ChatCallback) arrayList.get(i)).delLocalMsgActtion(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本地消息
     */
    @Override
    public void del(String msgId) {
        YDbManagerUtils.deleteById(yChatApp, MsgEntity.class, msgId);
    }

    @Override
    public void clearFriendMsg(String userId, String friendId) {
        YDbManagerUtils.delete(yChatApp, MsgEntity.class, WhereBuilder.b("senderId", "=", userId)
                .and("receiveId", "=", friendId));
        YDbManagerUtils.delete(yChatApp, MsgEntity.class, WhereBuilder.b("senderId", "=", friendId)
                .and("receiveId", "=", userId));
        clearContactEntityMsg(friendId);
    }

    @Override
    public void clearGroupMsg(String groupId) {
        YDbManagerUtils.delete(yChatApp, MsgEntity.class, WhereBuilder.b("receiveId", "=",
                GroupIdUtils.getDBId(groupId)));
        clearContactEntityMsg(groupId);
    }

    /**
     * Sets unread to 0 and the preview to "", saves, then posts the contact. An unknown id does
     * nothing.
     */
    private void clearContactEntityMsg(String contactId) {
        ContactEntity contactEntity = yChatApp.getContacts().getContact(contactId);
        if (contactEntity != null) {
            contactEntity.setUnreadMsgNum(0);
            contactEntity.setNewMsg("");
            YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
            EventBus.getDefault().post(contactEntity);
        }
    }

    /**
     * Publishes on a new thread after 500 ms and saves afterwards, so send returns before the
     * frame goes out. The read flag is set beforehand, so the published frame carries it.
     */
    private void sendLocal(final MsgEntity msgEntity) {
        msgEntity.setRead(true);
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                publish(msgEntity);
                YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
            }
        }.start();
    }

    /**
     * Puts the uploaded URL into the field that matches the type (pic for a location, url for the
     * others), then publishes, marks read and saves. Any other type is published unchanged.
     */
    public void callback(MsgEntity msg, String url) {
        switch (msg.getType()) {
            case MessageImage:
                MsgImageEntity imageEntity = (MsgImageEntity) msg.getContentObj();
                imageEntity.setUrl(url);
                msg.setContentObj(imageEntity);
                break;
            case MessageVideo:
                MsgVideoEntity videoEntity = (MsgVideoEntity) msg.getContentObj();
                videoEntity.setUrl(url);
                msg.setContentObj(videoEntity);
                break;
            case MessageRecord:
                MsgAudioEntity audioEntity = (MsgAudioEntity) msg.getContentObj();
                audioEntity.setUrl(url);
                msg.setContentObj(audioEntity);
                break;
            case MessageLocation:
                MsgLocationEntity locationEntity = (MsgLocationEntity) msg.getContentObj();
                locationEntity.setPic(url);
                msg.setContentObj(locationEntity);
                break;
        }
        publish(msg);
        msg.setRead(true);
        YDbManagerUtils.saveOrUpdate(yChatApp, msg);
    }

    /**
     * Stores the uploaded cover URL and saves the message, then uploads the video from the path
     * still held in its url field. Types other than video do nothing.
     */
    public void callback2(MsgEntity msg, String url) {
        if (msg.getType() == MsgTypeEnum.MessageVideo) {
            MsgVideoEntity videoEntity = (MsgVideoEntity) msg.getContentObj();
            videoEntity.setImageUrl(url);
            msg.setContentObj(videoEntity);
            msg.setRead(true);
            YDbManagerUtils.saveOrUpdate(yChatApp, msg);
            upLoadVideo(msg, videoEntity.getUrl());
        }
    }

    /**
     * 按群聊或单聊设置主题后发送消息
     **/
    private void publish(MsgEntity msg) {
        try {
            String json;
            if (msg.getReceiveId().startsWith("@")) {
                String groupId = GroupIdUtils.getApiGroupId(msg.getReceiveId());
                msg.setReceiveId(groupId);
                msg.setTopic("/m/g/" + groupId);
                json = XJsonUtils.getObjectMapper().writeValueAsString(msg);
                Urlservice.getinstace().sendMessage(json);
                msg.setReceiveId("@" + groupId);
            } else {
                msg.setTopic("/m/s/" + msg.getReceiveId());
                json = XJsonUtils.getObjectMapper().writeValueAsString(msg);
                Urlservice.getinstace().sendMessage(json);
            }
            // Without a logged-in socket the frame is dropped: the message stays "sending" until
            // the chat screen's timer marks it failed and offers a resend.
            long now = System.currentTimeMillis();
            // Records the sent JSON with its send time and a deadline SEND_TIMEOUT later: sent at
            // 1000 means a deadline of 11000. The status is success when the socket reports it is
            // logged in, otherwise sending.
            MsgSendUtils.getInstance().saveUserSendMsg(msg.getMsgId(), msg.getReceiveId(), json, now + "",
                    (now + SEND_TIMEOUT) + "", Urlservice.getinstace().isLogoWebSocket ? MsgStatus.STATUS_SUCCESS : MsgStatus.STATUS_SENDING);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Thin pass-through kept so every caller shares addMessage's rules for conversation rows.
     */
    private void savaNewMsg(MsgEntity msgEntity, String applyId, String topic, String bankDisposable) {
        addMessage(msgEntity, applyId, topic, bankDisposable);
    }


    /**
     * Collects the pieces splitImg cuts from one HTML message across its recursive calls. Its last
     * call replays every entry in this list.
     */
    List<TemporaryMassgeEntity> temporaryMassgeEntityList = new ArrayList<>();

    /**
     * 更新会话列表中的联系人
     */
    private void addMessage(MsgEntity msgEntity, String key, String topic, String bankDisposable) {
        trace("更新会话");
        ContactEntity contactEntity = yChatApp.getContacts().getContact(key);
        if (contactEntity == null) {
            if (MQTTUtils.isGroupTopic(topic) || GroupIdUtils.isGroup(key)) {
                return;
            } else if (MQTTUtils.isFriendTopic(topic)) {
                contactEntity = new ContactEntity();
                contactEntity.setUpdateTime(System.currentTimeMillis());
            } else {
                return;
            }
        }

        // A friend row always describes the other party. For outgoing messages its id, name and
        // avatar come from the receiver fields, preferring toUserName over receiveName. For
        // incoming ones they come from the sender fields, with the current values passed as
        // fallback.
        if (!MQTTUtils.isGroupTopic(topic) && !GroupIdUtils.isGroup(key) && MQTTUtils.isFriendTopic(topic)) {
            String senderId = yChatApp.getUser().getYChatImId();
            if (BestieRangeFriendIdUtils.isBestieRange(key)) {
                senderId = BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId());
            }
            if (TextUtils.equals(msgEntity.getSenderId(), senderId)) {
                contactEntity.setId(msgEntity.getReceiveId());
                if (!TextUtils.isEmpty(msgEntity.getToUserName())) {
                    contactEntity.setName(YStringUtils.getReplaceNullStr(msgEntity.getToUserName(), contactEntity.getName()));
                } else if (!TextUtils.isEmpty(msgEntity.getReceiveName())) {
                    contactEntity.setName(YStringUtils.getReplaceNullStr(msgEntity.getReceiveName(), contactEntity.getName()));
                }
                contactEntity.setHeadImg(YStringUtils.getReplaceNullStr(msgEntity.getReceiveAvatar(), contactEntity.getHeadImg()));
            } else {
                contactEntity.setId(msgEntity.getSenderId());
                contactEntity.setName(YStringUtils.getReplaceNullStr(msgEntity.getSenderName(), contactEntity.getName()));
                contactEntity.setHeadImg(YStringUtils.getReplaceNullStr(msgEntity.getSenderAvatar(), contactEntity.getHeadImg()));
            }

            // Messages with a channel id mark the row as bestie-range, the rest as main chat.
            if (TextUtils.isEmpty(msgEntity.getChannelId())) {
                contactEntity.setChatType(ChatTypeUtils.TYPE_MAIN);
            } else {
                contactEntity.setChatType(ChatTypeUtils.TYPE_BESTIERANGE);
            }
        }
        // The "[有人@我]" preview sticks. Another message replaces it only if the current user sent
        // it, or if the row had no unread messages before this one. Example: marker with 3 unread
        // plus an incoming text keeps the marker, while the user's own reply replaces it.
        if (contactEntity.getNewMsg() != null) {
            if (!contactEntity.getNewMsg().equals("[有人@我]")) {
                contactEntity.setNewMsgTime(System.currentTimeMillis());
                contactEntity.setNewMsg(typeToStr(msgEntity.getType(), msgEntity.getContent()));
            }
            if ((!MQTTUtils.isGroupTopic(topic) && !GroupIdUtils.isGroup(key)
                    && TextUtils.equals(msgEntity.getSenderId(), yChatApp.getUser().getYChatImId()))
                    || TextUtils.equals(msgEntity.getSenderId(), BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId()))) {
                if (contactEntity.getNewMsg().equals("[有人@我]")) {
                    contactEntity.setNewMsgTime(System.currentTimeMillis());
                    contactEntity.setNewMsg(typeToStr(msgEntity.getType(), msgEntity.getContent()));
                }
            } else {
                if (contactEntity.getNewMsg().equals("[有人@我]") && contactEntity.getUnreadMsgNum() == 0) {
                    contactEntity.setNewMsgTime(System.currentTimeMillis());
                    contactEntity.setNewMsg(typeToStr(msgEntity.getType(), msgEntity.getContent()));
                }
            }
        } else {
            contactEntity.setNewMsgTime(System.currentTimeMillis());
            contactEntity.setNewMsg(typeToStr(msgEntity.getType(), msgEntity.getContent()));
        }
        // Own messages reset unread to 0, except auto-replies, which leave the count unchanged.
        // Incoming messages reset it when a listener is registered for the key, otherwise add 1: 2
        // becomes 3 with no chat screen open.
        if ((!MQTTUtils.isGroupTopic(topic) && !GroupIdUtils.isGroup(key)
                && TextUtils.equals(msgEntity.getSenderId(), yChatApp.getUser().getYChatImId()))
                || TextUtils.equals(msgEntity.getSenderId(), BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId()))) {
            if (msgEntity.getType() != MsgTypeEnum.MessageReply) {
                contactEntity.setUnreadMsgNum(0);
            }
        } else {
            ArrayList arrayList = msgCanbacks.get(key);
            if (arrayList != null && arrayList.size() > 0) {
                contactEntity.setUnreadMsgNum(0);
            } else {
                contactEntity.setUnreadMsgNum(contactEntity.getUnreadMsgNum() + 1);
            }
        }

        YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);

        // Only callers passing a non-empty bankDisposable post the contact here. notifyMsg and
        // refresh pass "", and other code posts their rows.
        if (!StringUtils.isEmpty(bankDisposable)) {
            EventBus.getDefault().post(contactEntity);
        }

        // Own messages are also dispatched to the listeners of their receiveId, so the open chat
        // screen shows what was sent.
        if ((!MQTTUtils.isGroupTopic(topic) && !GroupIdUtils.isGroup(key)
                && TextUtils.equals(msgEntity.getSenderId(), yChatApp.getUser().getYChatImId()))
                || TextUtils.equals(msgEntity.getSenderId(), BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId()))) {
            ArrayList arrayList = msgCanbacks.get(msgEntity.getReceiveId());

            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ChatCallback) arrayList.get(i)).messageArrived(msgEntity);
                }
            }
        }

        // The current user's own messages, in either id form, are marked read and saved again.
        if (TextUtils.equals(msgEntity.getSenderId(), yChatApp.getUser().getYChatImId()) || TextUtils.equals(msgEntity.getSenderId(), BestieRangeFriendIdUtils.getDBId(yChatApp.getUser().getYChatImId()))) {
            msgEntity.setRead(true);
            YDbManagerUtils.saveOrUpdate(yChatApp, msgEntity);
        }


        //添加自动回复
        if (MQTTUtils.isFriendTopic(topic)) {
            if (!TextUtils.equals(msgEntity.getSenderId(), yChatApp.getUser().getYChatImId())) {
                if (msgEntity.getType() == MsgTypeEnum.MessageReply) {
                    return;
                }
                Integer integer = SPUtils.read("userType", Integer.class);
                if (integer != null && (integer == 2 || integer == 3 || integer == 4)) {
                    setAddMseeage(msgEntity);
                }
            }
        }

    }

    /**
     * Waits 500 ms on a new thread, then reads the "userMseeage" setting. An empty setting or "无"
     * sends nothing. Otherwise it sends a MessageReply text prefixed "[自动回复]" to the original
     * sender, carrying over the incoming message's receive avatar and toUserName.
     */
    private void setAddMseeage(final MsgEntity msgEntityCopy) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    String userMseeage = SPUtils.read("userMseeage", String.class);
                    if (!TextUtils.isEmpty(userMseeage)) {
                        if (!userMseeage.equals("无")) {
                            MsgEntity msgEntity = ChatMsgFactory.createMsgText(msgEntityCopy.getSenderId(), "[自动回复]" + userMseeage);
                            msgEntity.setType(MsgTypeEnum.MessageReply);
                            msgEntity.setTime(System.currentTimeMillis());
                            msgEntity.setReceiveAvatar(msgEntityCopy.getReceiveAvatar());
                            msgEntity.setToUserName(msgEntityCopy.getToUserName());
                            msgEntityCopy.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
                            SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Logs at error level under the tag "----->".
     */
    private void trace(String str) {
        Log.e("----->", "" + str);
    }

    /**
     * 最近联系人会话装换到str
     */
    private String typeToStr(MsgTypeEnum msgTypeEnume, String content) {
        switch (msgTypeEnume) {
            case MessageAT:
                try {
                    MsgATEntity atEntity = XJsonUtils.getObjectMapper().readValue(content, MsgATEntity.class);
                    if (atEntity.getUserId().indexOf(YChatApp.getInstance().getUser().getUid()) != -1) {
                        content = "[有人@我]";
                    } else if (atEntity.getUserId().equals("0000")) {
                        content = "[有人@我]";
                    } else {
                        content = atEntity.getText();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "[名片]";
                }
                break;
            case MessageText:
                break;
            case MessageRecord:
                content = "[语音]";
                break;
            case MessageLocation:
                content = "[位置]";
                break;
            case MessageImage:
                content = "[图片]";
                break;
            case MessageVideo:
                content = "[视频]";
                break;
            case MessageRetract:
                content = "撤回了一条消息";
                break;
            case MessageRedPacket:
                content = "[红包]";
                break;
            case MessageRedPacketReceive:
                content = "[领取了红包]";
                break;
            case MessageGoldPacket:
                content = "[金包]";
                break;
            case MessageGoldPacketReceive:
                content = "[领取了金包]";
                break;
            case MessageTransferAccounts:
                content = "[转账]";
                break;
            case MessageTransferAccountsReceive:
                content = "[领取了转账]";
                break;
            case MessageCollection:
                content = "[收藏]";
                break;
            case MessageCart:
                content = "[名片]";
                break;
            case MessageFile:
                content = "[文件]";
                break;
            case MessageCallRecord:
                content = "[语音电话]";
                break;
            case MessageCallVideo:
                content = "[视频通话]";
                break;
            case MessageCallGroupVideo:
                content = "[视频通话]";
                break;

        }
        return content;
    }


    /**
     * 这里解析的是正常的图片地址   进行拆分文字和图片
     */
    private void splitImg(TemporaryMassgeEntity temporaryMassgeEntityCopy, String html) {
        if (html.indexOf("<img src") != -1) {
            String regexImg = "<img[^>]*>";
            Matcher matcherImg = Pattern.compile(regexImg).matcher(html);
            if (matcherImg.find()) {
                // 获取匹配到的具体字符
                String group = matcherImg.group(0);
                // 截取文本段落前面的内容并保存
                int endIndex = html.indexOf(group); // 这里需要进行非空验证，最后在保存  此处是文字
                // Text before the tag becomes a type-0 piece once its tags are stripped. An empty
                // result adds no piece.
                String text = html.substring(0, endIndex);

                Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
                Matcher m_html = p_html.matcher(text);
                text = m_html.replaceAll(""); // 过滤html标签
                if (!(text.length() > 0) || text.equals("")) {
                } else {
                    TemporaryMassgeEntity entity = new TemporaryMassgeEntity();
                    entity.setChannelId(temporaryMassgeEntityCopy.getChannelId());
                    entity.setContent(text);
                    entity.setMsgId(UUID.randomUUID().toString());
                    entity.setRead(temporaryMassgeEntityCopy.isRead());
                    entity.setReceiveAvatar(temporaryMassgeEntityCopy.getReceiveAvatar());
                    entity.setReceiveId(temporaryMassgeEntityCopy.getReceiveId());
                    entity.setSenderAvatar(temporaryMassgeEntityCopy.getSenderAvatar());
                    entity.setSenderId(temporaryMassgeEntityCopy.getSenderId());
                    entity.setSenderImNumber(temporaryMassgeEntityCopy.getSenderImNumber());
                    entity.setSenderName(temporaryMassgeEntityCopy.getSenderName());
                    entity.setSourceType(temporaryMassgeEntityCopy.getSourceType());
                    entity.setTime(temporaryMassgeEntityCopy.getTime());
                    entity.setTopic(temporaryMassgeEntityCopy.getTopic());
                    entity.setToUserName(temporaryMassgeEntityCopy.getToUserName());
                    entity.setType(0);
                    temporaryMassgeEntityList.add(entity);
                }
                // 通过正则拿到src属性的值
                String regexSrc = "(src|SRC)=(\"|')(.*?)(\"|')";
                // The image URL is the third group of the src match, the part between the quotes.
                Matcher matcherSrc = Pattern.compile(regexSrc).matcher(group);
                if (matcherSrc.find()) {
                    String imgUrl = matcherSrc.group(3);
                    TemporaryMassgeEntity entity = new TemporaryMassgeEntity();
                    entity.setChannelId(temporaryMassgeEntityCopy.getChannelId());
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Downloads the image on the calling thread only to read its width and
                        // height, which go into the piece's JSON with the URL. Any failure,
                        // including a null bitmap, drops the image piece.
                        URL url = new URL(imgUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        jsonObject.put("url", imgUrl);
                        jsonObject.put("height", height);
                        jsonObject.put("width", width);
                        entity.setContent(jsonObject.toString());
                        entity.setMsgId(UUID.randomUUID().toString());
                        entity.setRead(temporaryMassgeEntityCopy.isRead());
                        entity.setReceiveAvatar(temporaryMassgeEntityCopy.getReceiveAvatar());
                        entity.setReceiveId(temporaryMassgeEntityCopy.getReceiveId());
                        entity.setSenderAvatar(temporaryMassgeEntityCopy.getSenderAvatar());
                        entity.setSenderId(temporaryMassgeEntityCopy.getSenderId());
                        entity.setSenderImNumber(temporaryMassgeEntityCopy.getSenderImNumber());
                        entity.setSenderName(temporaryMassgeEntityCopy.getSenderName());
                        entity.setSourceType(temporaryMassgeEntityCopy.getSourceType());
                        entity.setTime(temporaryMassgeEntityCopy.getTime());
                        entity.setTopic(temporaryMassgeEntityCopy.getTopic());
                        entity.setToUserName(temporaryMassgeEntityCopy.getToUserName());
                        entity.setType(1);
                        temporaryMassgeEntityList.add(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 去掉已经拿到的内容
                StringBuffer buffer = new StringBuffer(html);
                // Removes everything up to the end of the consumed tag, then recurses on the rest.
                html = buffer.replace(0, endIndex + group.length(), "").toString();
                splitImg(temporaryMassgeEntityCopy, html);
            }
        } else {
            Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(html);
            html = m_html.replaceAll(""); // 过滤html标签
            // Leftover text that is blank after stripping tags adds no piece.
            if (html.trim().length() > 0 && !html.equals("")) {
                TemporaryMassgeEntity entity = new TemporaryMassgeEntity();
                entity.setChannelId(temporaryMassgeEntityCopy.getChannelId());
                entity.setContent(html);
                entity.setMsgId(UUID.randomUUID().toString());
                entity.setRead(temporaryMassgeEntityCopy.isRead());
                entity.setReceiveAvatar(temporaryMassgeEntityCopy.getReceiveAvatar());
                entity.setReceiveId(temporaryMassgeEntityCopy.getReceiveId());
                entity.setSenderAvatar(temporaryMassgeEntityCopy.getSenderAvatar());
                entity.setSenderId(temporaryMassgeEntityCopy.getSenderId());
                entity.setSenderImNumber(temporaryMassgeEntityCopy.getSenderImNumber());
                entity.setSenderName(temporaryMassgeEntityCopy.getSenderName());
                entity.setSourceType(temporaryMassgeEntityCopy.getSourceType());
                entity.setTime(temporaryMassgeEntityCopy.getTime());
                entity.setTopic(temporaryMassgeEntityCopy.getTopic());
                entity.setToUserName(temporaryMassgeEntityCopy.getToUserName());
                entity.setType(0);
                temporaryMassgeEntityList.add(entity);
            }
            // The first piece reuses the original msgId. Each piece's time is raised by its index
            // to keep the order: 1000, 1001, 1002 for three pieces. Each piece is replayed through
            // received with an empty bankDisposable.
            for (int i = 0; i < temporaryMassgeEntityList.size(); i++) {
                if (i == 0) {
                    temporaryMassgeEntityList.get(i).setMsgId(temporaryMassgeEntityCopy.getMsgId());
                }
                temporaryMassgeEntityList.get(i).setTime(temporaryMassgeEntityList.get(i).getTime() + i);
                String msgStr = JSON.toJSONString(temporaryMassgeEntityList.get(i));
                received(temporaryMassgeEntityList.get(i).getTopic(), msgStr, "");
                Log.e("----->>>", msgStr);
            }
        }
    }


}
