/*
 * Contract for the group-details screen: the presenter calls setData once group info has loaded.
 */
package com.elvatra.yychat.okui.AddGroupFail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupInfoEntity;

/**
 * 加群失败页面
 */
public interface AddGroupFailView extends IBaseView {
    void setData(GroupInfoEntity infoEntity);
}
