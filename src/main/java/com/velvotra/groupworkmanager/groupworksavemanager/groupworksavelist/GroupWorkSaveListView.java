/*
 * Callback contract for the list screen; its presenter calls loadActivityExplainSuccess once the
 * explanation text has loaded.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.data.ActivityExplainBean;

public interface GroupWorkSaveListView extends BaseView {
    void loadActivityExplainSuccess(ActivityExplainBean data);
}
