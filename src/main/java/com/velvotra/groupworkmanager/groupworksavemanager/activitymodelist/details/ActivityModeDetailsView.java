/*
 * Callback the details presenter uses to hand a fetched activity rule bean to its screen.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.details;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.data.GroupWorkSaveRuleBean;

public interface ActivityModeDetailsView extends BaseView {
    void getDetailsSuccess(GroupWorkSaveRuleBean bean);
}
