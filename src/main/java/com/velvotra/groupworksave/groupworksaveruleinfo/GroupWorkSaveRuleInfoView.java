/*
 * View side of the rule screen: the presenter delivers the fetched rule through setRuleInfo.
 */
package com.velvotra.groupworksave.groupworksaveruleinfo;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.data.GroupWorkSaveRuleBean;

public interface GroupWorkSaveRuleInfoView extends BaseView {
    void setRuleInfo(GroupWorkSaveRuleBean groupWorkSaveRuleBean);
}
