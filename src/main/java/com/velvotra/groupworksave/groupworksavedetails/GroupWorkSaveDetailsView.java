/*
 * Callbacks the presenter uses to deliver the details and share responses to the screen.
 */
package com.velvotra.groupworksave.groupworksavedetails;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.data.MyGroupWorkSaveDetailsBean;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;

public interface GroupWorkSaveDetailsView extends BaseView {
    void setDetails(MyGroupWorkSaveDetailsBean bean);
    void LoadCooperateShareInfo(CooperateShareInfoBean data);
}
