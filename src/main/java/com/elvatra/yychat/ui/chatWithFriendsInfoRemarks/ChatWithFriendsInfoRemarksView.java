/*
 * Lets the presenter push fetched friend details into the remarks screen.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfoRemarks;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface ChatWithFriendsInfoRemarksView extends IBaseView {
    void setInfo(HashMap<String,Object> info);
}
