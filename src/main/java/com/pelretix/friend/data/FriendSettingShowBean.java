/*
 * Immutable holder of the single add-friend flag, used both when reading and when sending the
 * setting.
 */
package com.pelretix.friend.data;

public final class FriendSettingShowBean {
    //1：允许加好友,0：不允许加好友
    private final int allowFriend;

    public FriendSettingShowBean(int allowFriend) {
        this.allowFriend = allowFriend;
    }

    public int getAllowFriend() {
        return allowFriend;
    }

}
