package com.elvatra.yychat.chat;

import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;

import java.util.List;

/**
 * 联系人管理接口
 *
 */
public interface IContactsManage {
    /**
     * 获取本地联系人
     *
     * @param id id
     * @return ContactEntity
     */
    ContactEntity getContact(String id);

    /**
     * 同步好友
     */
    void syncFriends();

    /**
     * 同步分组(群)
     */
    void syncGrouping();

    /**
     * 获取联系人分组
     *
     * @return List<ContactGroupEntity>
     */
    List<ContactGroupEntity> getContactsGroup(int chatType);

    /**
     * 获取联系群分组
     *
     * @return List<ContactGroupEntity>
     */
    List<ContactGroupEntity> getGroupingGroup(int chatType);

    /**
     * 监听联系人改变
     *
     * @param onContactChangeListener OnContactChangeListener
     */
    void addOnContactChangeListeners(OnContactChangeListener onContactChangeListener, int chatType);

    /**
     * 取消监听联系人改变
     *
     * @param onContactChangeListener OnContactChangeListener
     */
    void removeOnContactChangeListeners(OnContactChangeListener onContactChangeListener, int chatType);

    /**
     * 获取最近会话联系人
     *
     * @return List<ContactEntity>
     */
    List<ContactEntity> getLatelyContacts(int chatType);

    /**
     * 删除会话
     *
     * @param contactEntity ContactEntity
     */
    void delConversation(ContactEntity contactEntity);


    /**
     * 获取联系人设置
     *
     * @param id id
     * @return ContactsSetUpEntity
     */
    ContactsSetUpEntity getContactsSetUp(String id);

    /**
     * 保存或更新
     *
     * @param entity ContactsSetUpEntity
     */
    void saveOrUpdateContactsSetUp(ContactsSetUpEntity entity);

    /**
     * 删除
     *
     * @param id id
     */
    void delContactsSetUp(String id);

    /**
     * Clears the friend's messages, shields them, deletes the contact row and posts a change
     * event.
     */
    void deleteFriend(String chatId);

    /**
     * Fixed ids for system conversations stored as contact rows. Both sync passes leave these out
     * of their stale-row queries.
     */
    String Type_FriendApplication = "FriendApplication";
    String Type_GroupApplication = "GroupApplication";
    String Type_TradingRecord = "TradingRecord";
    String Type_ServiceNotification = "ServiceNotification";
    String Type_SYSMSG = "SysMsg";
    String Type_GREET = "GREET";
}
