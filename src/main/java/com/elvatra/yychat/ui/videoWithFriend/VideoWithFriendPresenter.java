/*
 * A presenter with no setup: init ignores the intent, and the activity handles all call state
 * itself.
 */
package com.elvatra.yychat.ui.videoWithFriend;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class VideoWithFriendPresenter extends BasePresenter<VideoWithFriendView> {
    @Override
    public void init(Intent intent) {
    }
}
