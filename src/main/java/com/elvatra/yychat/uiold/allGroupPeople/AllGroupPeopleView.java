/*
 * Callback the group presenter uses to hand loaded group info to the screen.
 */
package com.elvatra.yychat.uiold.allGroupPeople;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;

public interface AllGroupPeopleView extends IBaseView {
    /**
     * Receives the group data after the presenter has removed null members.
     */
    void getInfo(GroupInfoEntity entity);
}
