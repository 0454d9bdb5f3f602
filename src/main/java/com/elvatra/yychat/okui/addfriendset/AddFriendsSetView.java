/*
 * Callback the presenter uses to continue after the authentication check.
 */
package com.elvatra.yychat.okui.addfriendset;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddFriendsSetView extends IBaseView {
    void addFriend();
}
