package com.elvatra.yychat.okui.friend;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;

import java.util.List;

/**
 * Callbacks from OkFriendsPresenter. setNewSmg receives the unread count and a comma-terminated id
 * string.
 */
public interface OkFriendsView extends IBaseView {
    void setFriends(List<ContactEntity> list);
    void setList(List<FriendEntity> list);
    void setNewSmg(int isReadSize, String ids);
}
