/*
 * Contract through which the presenter delivers a member's profile map to the screen.
 */
package com.elvatra.yychat.ui.bestieRangeChatFriendSet;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface BestieRangeChatFriendSetView extends IBaseView {
    void setUserInfo(HashMap<String, Object> map);
}
