/*
 * Callback through which the presenter hands fetched group info to the selection screen.
 */
package com.elvatra.yychat.ui.groupChatVideoSelect;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;

public interface GroupChatVideoSelectView extends IBaseView {

    void setGroupInfo(GroupInfoEntity entity);

}
