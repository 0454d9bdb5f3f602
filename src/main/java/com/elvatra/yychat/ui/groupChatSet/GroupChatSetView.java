/*
 * Callbacks through which GroupChatSetPresenter delivers request results to the group settings
 * screen.
 */
package com.elvatra.yychat.ui.groupChatSet;

import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.elvatra.yychat.ui.groupChatSet.popup.GroupJoinSetPopup;

import java.util.List;

public interface GroupChatSetView extends IBaseView {

    void setGroupInfo(GroupInfoEntity data);

    /**
     * The presenter only passes PAY, after a successful paid-join update with isCb true.
     */
    void setGroupSet(GroupJoinSetPopup.Listener.Type isCb);

    void setGroupUserList(PageEntity<GroupUserListEntity> pageEntity);

    void setImg(String img);

    void setChanlInfo(List<MyChalEntity> myChalEntityList);
}
