/*
 * Contract through which the group forward presenter hands raw contact groups to the screen, which
 * flattens them itself.
 */
package com.elvatra.yychat.ui.forwardGroup;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface ForwardGroupChatListView extends IBaseView {

    /**
     * 设置群聊
     */
    void setData(List<ContactGroupEntity> privateList);

}
