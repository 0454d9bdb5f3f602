/*
 * Callback contract through which the presenter delivers loaded group details to the screen.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroupDetails;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;

public interface BestieRangeChatGroupDetailsView extends IBaseView {

    void setGroupInfo(BestieRangeGroupInfoEntity groupInfoEntity);
}
