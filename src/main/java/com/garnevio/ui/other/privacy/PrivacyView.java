/*
 * Callbacks the privacy presenter uses to deliver the saved recommendation choice and the chat
 * setting to the screen.
 */
package com.garnevio.ui.other.privacy;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.event.TabletopSetEntity;

public interface PrivacyView extends IBaseView {
    void setData(AddSetEntity body);

    void setSet(TabletopSetEntity data);
}
