/*
 * Callback the friends-setting presenter uses to push fetched profile data to its screen.
 */
package com.garnevio.ui.live.lieveSetting;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.PayFriendInfoEntity;

public interface LiveFriendsSettingView extends IBaseView {
    void setUserInfo(PayFriendInfoEntity payFriendInfoEntity);
}
