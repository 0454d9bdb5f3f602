/*
 * Presenter for InvitationFriendView whose init ignores its Intent, so it holds no state.
 */
package com.garnevio.ui.im.invitationFriend;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class InvitationFriendPresenter extends BasePresenter<InvitationFriendView> {
    @Override
    public void init(Intent intent) {

    }
}
