/*
 * Callback the presenter uses to hand fetched group details to a screen.
 */
package com.elvatra.yychat.uiold.group.addGroup;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;

public interface GroupInfoView extends IBaseView {
    void getInfo(GroupInfoEntity groupInfoEntity);
}
