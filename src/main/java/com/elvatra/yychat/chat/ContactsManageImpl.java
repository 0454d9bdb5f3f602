/*
 * Keeps an in-memory tree of the user's contacts (friend groupings and group-chat groupings, each
 * holding its contact children), rebuilt from the local database and refreshed from two server
 * lists. init loads the database first and then starts the friend and group syncs. Each sync's
 * success callback writes the server data into the database and calls loadContactsFromDb again,
 * which rebuilds both lists and posts two messages to a main-thread handler. The handler gives
 * every registered listener a copy of the lists filtered by its chatType. One lock object guards
 * the lists, the listener map, the sync writes and the dispatch.
 */
package com.elvatra.yychat.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvatra.db.DbException;
import com.elvatra.db.sqlite.WhereBuilder;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.entity.db.api.GroupingEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.db.ChatTypeUtils;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人管理实现
 *
 */
public class ContactsManageImpl implements IContactsManage {
    /**
     * App reference used for database access, the current user's IM id and the message manager.
     */
    private YChatApp yChatApp;
    /**
     * Monitor shared by loading, both syncs, the getters, listener registration and handler
     * dispatch. Java monitors are reentrant, so a holder may call another guarded method on the
     * same thread, as onNext does when it reloads and handleMessage does when it calls the
     * getters.
     */
    private final Object lock = new Object();

    /**
     * Registers itself with the app right away, but the tree stays empty until init runs.
     */
    public ContactsManageImpl(YChatApp yChatApp) {
        this.yChatApp = yChatApp;
        yChatApp.setContactsManage(this);
    }

    /**
     * The local load runs first, so listeners get cached data at once. The two network syncs then
     * reload again when their responses arrive. Returns this so it can be chained after the
     * constructor.
     */
    public ContactsManageImpl init() {
        loadContactsFromDb();
        syncFriends();
        syncGrouping();
        return this;
    }

    /**
     * Rebuilds both grouping lists from the database and then notifies listeners through the
     * handler.
     */
    private void loadContactsFromDb() {
        synchronized (lock) {
            try {
                // Both queries finish before the lists are cleared, so a failing query leaves the
                // previous tree unchanged.
                List<ContactGroupEntity> contactGroupEntityList = YDbManagerUtils.selector(yChatApp, ContactGroupEntity.class)
                        .orderBy("id").findAll();
                // Ordering by id keeps the children of each grouping in id order.
                List<ContactEntity> contactEntityList = YDbManagerUtils.selector(yChatApp, ContactEntity.class)
                        .orderBy("id").findAll();
                // Clearing before the refill drops groupings that are no longer stored.
                contactsGroup.clear();
                groupingGroup.clear();
                // Indexes groupings by id, so each contact finds its parent with one lookup.
                HashMap<String, ContactGroupEntity> hashMap = new HashMap<>();
                for (int j = 0; j < contactGroupEntityList.size(); j++) {
                    ContactGroupEntity contactGroupEntity = contactGroupEntityList.get(j);
                    hashMap.put(contactGroupEntity.getId(), contactGroupEntity);
                    // The isGroup flag decides whether a grouping holds group chats or friends.
                    if (contactGroupEntity.isGroup()) {
                        groupingGroup.add(contactGroupEntity);
                    } else {
                        contactsGroup.add(contactGroupEntity);
                    }
                }
                for (int j = 0; j < contactEntityList.size(); j++) {
                    ContactEntity contactEntity = contactEntityList.get(j);
                    ContactGroupEntity contactGroupEntity = hashMap.get(contactEntity.getGroupId());
                    // A contact whose groupId matches no stored grouping is left out of the tree
                    // but stays in the database.
                    if (contactGroupEntity != null) {
                        contactGroupEntity.getChildren().add(contactEntity);
                    }
                }
                // The group message is queued before the contacts message. Both run later on the
                // main thread, which takes the lock itself.
                baseHandler.sendMessage(baseHandler.obtainMessage(MSG_GROUP));
                baseHandler.sendMessage(baseHandler.obtainMessage(MSG_CONTACTS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads straight from the database, not from the in-memory tree. Callers here treat null as
     * "not stored yet".
     */
    @Override
    public ContactEntity getContact(String id) {
        return YDbManagerUtils.findById(yChatApp, ContactEntity.class, id);
    }

    /**
     * Friend groupings (isGroup false). The synchronized wrapper covers single calls, while
     * iteration elsewhere is guarded by lock.
     */
    private List<ContactGroupEntity> contactsGroup = Collections.synchronizedList(new ArrayList<ContactGroupEntity>());
    /**
     * Group-chat groupings (isGroup true), kept under the same rules as contactsGroup.
     */
    private List<ContactGroupEntity> groupingGroup = Collections.synchronizedList(new ArrayList<ContactGroupEntity>());

    /**
     * Fetches the current user's friend list, grouped by the server into groupings, and merges it
     * into the database.
     */
    @Override
    public void syncFriends() {
        BaseApi.requestThird(BaseApi.createApi(Api.class).userFriendList(yChatApp.getUser().getYChatImId()), new Observer<CommonEntity<List<FriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<FriendEntity>> value) {
                // A failed response or null data changes nothing and triggers no reload.
                if (value.isSuccess() && value.getData() != null) {
                    synchronized (lock) {
                        // One timestamp is stamped on every friend and grouping written in this
                        // pass. Rows with an older updateTime are ones the server did not return
                        // this time.
                        long updateTime = System.currentTimeMillis();
                        for (int i = 0; i < value.getData().size(); i++) {
                            FriendEntity friendEntity = value.getData().get(i);
                            // Every synced friend and grouping is tagged TYPE_MAIN, which the
                            // getters later filter on.
                            friendEntity.setChatType(ChatTypeUtils.TYPE_MAIN);
                            // Members of a grouping named "黑名单" are marked tempShield true, and
                            // members of any other grouping get tempShield false.
                            boolean isMd = TextUtils.equals(friendEntity.getGroupingName(), "黑名单");
                            List<FriendEntity.DetailsListBean> beans = friendEntity.getDetailsList();
                            if (beans != null) {
                                for (int j = 0; j < beans.size(); j++) {
                                    FriendEntity.DetailsListBean detailsListBean = beans.get(j);
                                    // The child's groupId is set to its grouping's id;
                                    // loadContactsFromDb uses this link to place it.
                                    detailsListBean.setGroupId(friendEntity.getId());
                                    detailsListBean.setUpdateTime(updateTime);
                                    detailsListBean.setChatType(ChatTypeUtils.TYPE_MAIN);
                                    // An existing row is updated field by field, so stored fields
                                    // not set here are kept.
                                    ContactEntity contactEntity = getContact(detailsListBean.getUserId());
                                    if (contactEntity != null) {
                                        contactEntity.setName(detailsListBean.getNickName());
                                        contactEntity.setHeadImg(detailsListBean.getUserLogo());
                                        contactEntity.setRemarks(detailsListBean.getMemoName());
                                        // onLineState 1 maps to defriend true, and any other value
                                        // maps to false.
                                        if (detailsListBean.getOnLineState() == 1) {
                                            contactEntity.setDefriend(true);
                                        } else {
                                            contactEntity.setDefriend(false);
                                        }
                                        contactEntity.setUpdateTime(detailsListBean.getUpdateTime());
                                        contactEntity.setGroupId(detailsListBean.getGroupId());
                                        contactEntity.setAreaName(detailsListBean.getLocationAddress());
                                        contactEntity.setChatType(detailsListBean.getChatType());
                                        contactEntity.setNobleLevel(detailsListBean.getNobleLevel());
                                        YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
                                    } else {
                                        // A friend not yet stored is saved from the server bean
                                        // itself.
                                        YDbManagerUtils.saveOrUpdate(yChatApp, detailsListBean);
                                    }
                                    // Either loads the settings row or creates a new one, so each
                                    // synced friend ends up with a saved settings row.
                                    ContactsSetUpEntity contactsSetUpEntity = getContactsSetUp(detailsListBean.getUserId());
                                    contactsSetUpEntity.setTempShield(isMd);
                                    saveOrUpdateContactsSetUp(contactsSetUpEntity);
                                }

                            }
                            friendEntity.setUpdateTime(updateTime);
                        }
                        // The groupings are saved after all of their children, with the same
                        // updateTime.
                        YDbManagerUtils.saveOrUpdate(yChatApp, value.getData());
                        try {
                            // Selects main-chat contacts not refreshed in this pass. It leaves out
                            // ids beginning with "@", which syncGrouping handles, and the six
                            // fixed system conversation ids.
                            List<ContactEntity> contactEntities = YDbManagerUtils.selector(yChatApp, ContactEntity.class)
                                    .where(
                                            WhereBuilder.b("updateTime", "<", updateTime)
                                                    .and("id", "not LIKE", "@%").and("id", "<>", IContactsManage.Type_FriendApplication)
                                                    .and("id", "<>", IContactsManage.Type_GroupApplication).and("id", "<>", IContactsManage.Type_TradingRecord)
                                                    .and("id", "<>", IContactsManage.Type_ServiceNotification).and("id", "<>", IContactsManage.Type_SYSMSG)
                                                    .and("id", "<>", IContactsManage.Type_GREET)
                                                    .and("chatType", "=", ChatTypeUtils.TYPE_MAIN)
                                    ).findAll();
                            if (!EmptyUtils.isEmpty(contactEntities)) {
                                for (ContactEntity contactEntity : contactEntities) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rebuilds the tree and notifies listeners while still holding the lock;
                        // reentrancy allows the nested synchronized block.
                        loadContactsFromDb();
                    }
                }
            }

            // On a network error the database and tree are left as they were.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (YChatApp.isDebug()) {
                    LogUtil.e("获取好友列表失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors syncFriends for group chats: each grouping's details are group rows whose parent is
     * the grouping.
     */
    @Override
    public void syncGrouping() {
        BaseApi.request(null, BaseApi.createApi(Api.class).userGroupingList(yChatApp.getUser().getYChatImId()), new Observer<CommonEntity<List<GroupingEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GroupingEntity>> value) {
                if (value.isSuccess() && value.getData() != null) {
                    synchronized (lock) {
                        long updateTime = System.currentTimeMillis();
                        for (int i = 0; i < value.getData().size(); i++) {
                            GroupingEntity groupingEntity = value.getData().get(i);
                            List<GroupingEntity.DetailsListBean> beans = groupingEntity.getDetailsList();
                            if (beans != null) {
                                for (int j = 0; j < beans.size(); j++) {
                                    GroupingEntity.DetailsListBean detailsListBean = beans.get(j);
                                    // Null entries in the server list are skipped.
                                    if (detailsListBean != null) {
                                        // Converts the server's group id into its database id
                                        // form. Both the contact lookup and the stale-row query
                                        // use that form.
                                        detailsListBean.setId(GroupIdUtils.getDBId(beans.get(j).getId()));
                                        detailsListBean.setpId(groupingEntity.getId());
                                        detailsListBean.setUpdateTime(updateTime);
                                        ContactEntity contactEntity = getContact(detailsListBean.getId());
                                        // Existing group rows keep their other stored fields, and
                                        // only name, logo, time, parent and chatType are
                                        // overwritten.
                                        if (contactEntity != null) {
                                            contactEntity.setName(detailsListBean.getGroupName());
                                            contactEntity.setHeadImg(detailsListBean.getGroupLogo());
                                            contactEntity.setUpdateTime(detailsListBean.getUpdateTime());
                                            contactEntity.setGroupId(detailsListBean.getpId());
                                            contactEntity.setChatType(detailsListBean.getChatType());
                                            YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
                                        } else {
                                            YDbManagerUtils.saveOrUpdate(yChatApp, detailsListBean);
                                        }
                                        ContactsSetUpEntity contactsSetUpEntity = getContactsSetUp(detailsListBean.getId());
                                        // Groups are never shielded here, so each sync clears
                                        // tempShield on every returned group.
                                        contactsSetUpEntity.setTempShield(false);
                                        saveOrUpdateContactsSetUp(contactsSetUpEntity);
                                    }
                                }
                            }
                            groupingEntity.setUpdateTime(updateTime);
                        }
                        YDbManagerUtils.saveOrUpdate(yChatApp, value.getData());
                        try {
                            // Selects stale group rows: ids beginning with "@", not refreshed in
                            // this pass, and not a system id. Unlike the friend query, there is no
                            // chatType filter.
                            List<ContactEntity> contactEntities = YDbManagerUtils.selector(yChatApp, ContactEntity.class)
                                    .where(
                                            WhereBuilder.b("updateTime", "<", updateTime)
                                                    .and("id", "LIKE", "@%").and("id", "<>", IContactsManage.Type_FriendApplication)
                                                    .and("id", "<>", IContactsManage.Type_GroupApplication).and("id", "<>", IContactsManage.Type_SYSMSG)
                                                    .and("id", "<>", IContactsManage.Type_TradingRecord).and("id", "<>", IContactsManage.Type_ServiceNotification)
                                                    .and("id", "<>", IContactsManage.Type_GREET)
                                    ).findAll();
                            if (!EmptyUtils.isEmpty(contactEntities)) {
                                for (ContactEntity contactEntity : contactEntities) {
                                    // Clears the stored messages of each group missing from the
                                    // latest list; the contact row itself is not deleted here.
                                    yChatApp.getMessage().clearGroupMsg(contactEntity.getId());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reloads the tree under the held lock, as syncFriends does.
                        loadContactsFromDb();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (YChatApp.isDebug()) {
                    LogUtil.e("获取群列表失败");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns a filtered copy, so callers cannot change the shared list.
     */
    @Override
    public List<ContactGroupEntity> getContactsGroup(int chatType) {
        synchronized (lock) {
            return getContactGroupEntityList(contactsGroup, chatType);
        }
    }

    @Override
    public List<ContactGroupEntity> getGroupingGroup(int chatType) {
        synchronized (lock) {
            return getContactGroupEntityList(groupingGroup, chatType);
        }
    }

    /**
     * Builds shallow copies: new grouping objects and child lists, but the same ContactEntity
     * instances. For example, a grouping with children of chatType 1 and 2 yields, for chatType 1,
     * a copy holding one child. A grouping with no match is still returned, with an empty list.
     */
    private List<ContactGroupEntity> getContactGroupEntityList(List<ContactGroupEntity> groups, int chatType) {
        List<ContactGroupEntity> list = new ArrayList<>();
        if (!EmptyUtils.isEmpty(groups)) {
            for (ContactGroupEntity contactGroupEntity : groups) {
                ContactGroupEntity myGroup = new ContactGroupEntity();
                myGroup.setId(contactGroupEntity.getId());
                myGroup.setGroup(contactGroupEntity.isGroup());
                myGroup.setGroupName(contactGroupEntity.getGroupName());
                myGroup.setUpdateTime(contactGroupEntity.getUpdateTime());
                myGroup.setExpand(contactGroupEntity.isExpand());
                myGroup.setOnlineNum(contactGroupEntity.getOnlineNum());
                List<ContactEntity> myChildren = new ArrayList<>();
                myGroup.setChildren(myChildren);
                List<ContactEntity> children = contactGroupEntity.getChildren();
                for (ContactEntity contactEntity : children) {
                    if (contactEntity.getChatType() == chatType) {
                        myChildren.add(contactEntity);
                    }
                }
                list.add(myGroup);
            }
        }
        return list;
    }

    /**
     * Listeners keyed by chatType as a decimal string, for example 3 becomes "3"; the handler
     * parses the key back into an int.
     */
    private HashMap<String, List<OnContactChangeListener>> hashMap_OnContactChangeListener = new HashMap<>();

    @Override
    public void addOnContactChangeListeners(OnContactChangeListener onContactChangeListener, int chatType) {
        synchronized (lock) {
            String key = chatType + "";
            List<OnContactChangeListener> list = hashMap_OnContactChangeListener.get(key);
            if (list == null) {
                list = new LinkedList<>();
                hashMap_OnContactChangeListener.put(key, list);
            }
            // Registering the same listener twice for one chatType has no effect.
            if (!list.contains(onContactChangeListener)) {
                list.add(onContactChangeListener);
            }
        }
    }

    /**
     * The key stays in the map even when its list becomes empty, so dispatch still visits it.
     */
    @Override
    public void removeOnContactChangeListeners(OnContactChangeListener onContactChangeListener, int chatType) {
        synchronized (lock) {
            String key = chatType + "";
            List<OnContactChangeListener> list = hashMap_OnContactChangeListener.get(key);
            if (!EmptyUtils.isEmpty(list)) {
                list.remove(onContactChangeListener);
            }
        }
    }

    /**
     * Returns recent conversations, pinned ones first.
     */
    @Override
    public List<ContactEntity> getLatelyContacts(int chatType) {
        // One year in milliseconds: 365*24*60*60*1000 = 31,536,000,000. The 365L literal keeps the
        // product in long arithmetic.
        long minTime = System.currentTimeMillis() - (365L * 24 * 60 * 60 * 1000);
        try {
            // Keeps at most the 50 newest conversations of this chatType with a message in the
            // last year.
            List<ContactEntity> contactEntityList = YDbManagerUtils.selector(yChatApp, ContactEntity.class)
                    .where("newMsgTime", ">=", minTime).and("chatType", "=", chatType)
                    .orderBy("newMsgTime", true).limit(50).findAll();
            if (!EmptyUtils.isEmpty(contactEntityList)) {
                // Re-sorts with pinned (stickTop) contacts first, each part newest first. For
                // example, a pinned contact from last week comes before an unpinned one from
                // today. Each comparison reads two settings rows from the database.
                Collections.sort(contactEntityList, new Comparator<ContactEntity>() {
                    @Override
                    public int compare(ContactEntity contactEntity, ContactEntity contactEntity1) {
                        ContactsSetUpEntity o1SetUp = yChatApp.getContacts().getContactsSetUp(contactEntity.getId());
                        ContactsSetUpEntity o2SetUp = yChatApp.getContacts().getContactsSetUp(contactEntity1.getId());
                        if (o1SetUp.isStickTop() && o2SetUp.isStickTop()) {
                            return contactEntity.getNewMsgTime() > contactEntity1.getNewMsgTime() ? -1 : 1;
                        } else if (o1SetUp.isStickTop()) {
                            return -1;
                        } else if (o2SetUp.isStickTop()) {
                            return 1;
                        }
                        return contactEntity.getNewMsgTime() > contactEntity1.getNewMsgTime() ? -1 : 1;
                    }
                });
                return contactEntityList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null, not an empty list, when nothing matches or the query throws.
        return null;
    }

    /**
     * Hides a conversation without deleting messages. It zeroes unread count and newMsgTime, which
     * drops it from getLatelyContacts because 0 is below minTime. delMsgTime becomes the later of
     * now and the last message time.
     */
    @Override
    public void delConversation(ContactEntity contactEntity) {
        if (contactEntity != null) {
            contactEntity.setUnreadMsgNum(0);
            contactEntity.setDelMsgTime(System.currentTimeMillis() > contactEntity.getNewMsgTime() ? System.currentTimeMillis() : contactEntity.getNewMsgTime());
            contactEntity.setNewMsgTime(0L);
            YDbManagerUtils.saveOrUpdate(yChatApp, contactEntity);
        }
    }

    /**
     * Never returns null. A missing row yields a new unsaved entity carrying the id, and the
     * caller must save it to persist changes.
     */
    @Override
    public ContactsSetUpEntity getContactsSetUp(String id) {
        ContactsSetUpEntity contactSetupEntity = YDbManagerUtils.findById(yChatApp, ContactsSetUpEntity.class, id);
        if (contactSetupEntity == null) {
            contactSetupEntity = new ContactsSetUpEntity();
            contactSetupEntity.setId(id);
        }
        return contactSetupEntity;
    }

    @Override
    public void saveOrUpdateContactsSetUp(ContactsSetUpEntity entity) {
        YDbManagerUtils.saveOrUpdate(yChatApp, entity);
    }


    @Override
    public void delContactsSetUp(String id) {
        YDbManagerUtils.deleteById(yChatApp, ContactsSetUpEntity.class, id);
    }


    /**
     * Clears the chat history with this friend and marks the settings row tempShield true, which
     * is kept. It then deletes the contact row and posts a delete-friend event carrying the
     * userId. The tree is not reloaded here.
     */
    @Override
    public void deleteFriend(String userId) {
        YChatApp.getInstance().getMessage().clearFriendMsg(YChatApp.getInstance().getUser().getYChatImId(), userId);
        ContactsSetUpEntity entity = YChatApp.getInstance().getContacts().getContactsSetUp(userId);
        entity.setTempShield(true);
        saveOrUpdateContactsSetUp(entity);
        try {
            // A database failure is only printed, and the event is still posted.
            yChatApp.getDB().deleteById(ContactEntity.class, userId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_FINISH_Delete_Friends);
        myEventEntity.setMsg(userId);
        EventBus.getDefault().post(myEventEntity);
    }

    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread.
     */
    private Handler baseHandler = new MyHandler(Looper.getMainLooper());
    private static final int MSG_CONTACTS = 2;
    private static final int MSG_GROUP = 1;

    /**
     * Inner, non-static, so it can reach lock, the listener map and the getters.
     */
    class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Listeners are called while the lock is held, so their callbacks block syncs and
            // registration until they return.
            synchronized (lock) {
                switch (msg.what) {
                    case MSG_GROUP:
                        for (Map.Entry<String, List<OnContactChangeListener>> entry : hashMap_OnContactChangeListener.entrySet()) {
                            String key = entry.getKey();
                            List<OnContactChangeListener> list = entry.getValue();
                            // Each chatType key gets its own filtered copy, and all listeners of
                            // that key receive the same list instance.
                            List<ContactGroupEntity> groups = getGroupingGroup(NumberUtils.getIntFromString(key));
                            for (OnContactChangeListener onContactChangeListener : list) {
                                onContactChangeListener.onGroupChange(groups);
                            }
                        }
                        break;
                    case MSG_CONTACTS:
                        for (Map.Entry<String, List<OnContactChangeListener>> entry : hashMap_OnContactChangeListener.entrySet()) {
                            String key = entry.getKey();
                            List<OnContactChangeListener> list = entry.getValue();
                            List<ContactGroupEntity> groups = getContactsGroup(NumberUtils.getIntFromString(key));
                            for (OnContactChangeListener onContactChangeListener : list) {
                                onContactChangeListener.onContactChange(groups);
                            }
                        }
                        break;
                }
            }
        }
    }

}
