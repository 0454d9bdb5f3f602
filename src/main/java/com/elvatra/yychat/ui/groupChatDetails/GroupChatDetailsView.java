/*
 * Callback contract through which the details presenter delivers a loaded group to the screen.
 */
package com.elvatra.yychat.ui.groupChatDetails;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;

public interface GroupChatDetailsView extends IBaseView {

    void setGroupInfo(GroupInfoEntity data);
}
