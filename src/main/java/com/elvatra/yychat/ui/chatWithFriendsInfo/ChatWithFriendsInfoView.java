/*
 * Callbacks through which the presenter passes friendship state, album entries, profile data and
 * resolved ids back to the screen.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfo;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface ChatWithFriendsInfoView extends IBaseView {
    void setFriend(boolean isFriend);

    void setAlbumList(List<HashMap<String, Object>> entity);

    void setUserInfo(HashMap<String, Object> userInfo);

    void setMemberId(String memberId);

    void setImId(String imId);
}
