/*
 * Presenter tied to VideoWithGroupView whose init hook accepts the launching Intent and does no
 * work.
 */
package com.elvatra.yychat.ui.videoWithGroup;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class VideoWithGroupPresenter extends BasePresenter<VideoWithGroupView> {
    @Override
    public void init(Intent intent) {

    }
}
