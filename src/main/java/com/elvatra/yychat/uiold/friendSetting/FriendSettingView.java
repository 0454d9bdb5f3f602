/*
 * Callbacks the presenter uses to push the user record, the guild registration and the
 * memo-name/grouping result into the settings screen.
 */
package com.elvatra.yychat.uiold.friendSetting;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.FriendMemoNameAndGroupingEntity;
import com.elvatra.yychat.entity.GuildRegisterEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;

public interface FriendSettingView extends IBaseView {
    void getInfo(AllUserEntity entity);
    void setTaemInfo(GuildRegisterEntity entity);
    //好友备注名、所在分组
    void setMemoNameAndGrouping(FriendMemoNameAndGroupingEntity memoNameAndGroupingEntity);
}
