/*
 * Callbacks through which the presenter pushes loaded group details and a join-setting type back
 * to the settings screen.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatSet;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.ui.bestieRangeGroupChatSet.popup.BestieRangeGroupJoinSetPopup;

public interface BestieRangeGroupChatSetView extends IBaseView {
    void setGroupInfo(BestieRangeGroupInfoEntity entity);

    void setGroupSet(BestieRangeGroupJoinSetPopup.Listener.Type type);
}
