/*
 * Callback pair through which listeners receive refreshed friend and group lists, each as
 * ContactGroupEntity entries.
 */
package com.elvatra.yychat.chat;

import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface OnContactChangeListener {
    //更新好友列表
    void onContactChange(List<ContactGroupEntity> contacts);
    //更新群列表
    void onGroupChange(List<ContactGroupEntity> group);
}
