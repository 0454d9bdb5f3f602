/*
 * Callback that receives group data fetched by GroupInfoPresenter.
 */
package com.elvatra.yychat.uiold.group.groupInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;

public interface GroupInfoView extends IBaseView {

    void getInfo(GroupInfoEntity data);
}
