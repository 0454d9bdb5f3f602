/*
 * Callbacks the friend-setting presenter uses to deliver the loaded setting and close the screen.
 */
package com.pelretix.friend;

import com.garnevio.baselibrary.mvp.BaseView;
import com.pelretix.friend.data.FriendSettingShowBean;

public interface FriendSettingView extends BaseView {
    void getConfigSuccess(FriendSettingShowBean friendSettingShowBean);

    void finish();
}
