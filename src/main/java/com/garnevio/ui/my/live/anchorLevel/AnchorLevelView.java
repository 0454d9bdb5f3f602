/*
 * Contract through which AnchorLevelPresenter hands the fetched anchor level data to the screen.
 */
package com.garnevio.ui.my.live.anchorLevel;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorEntity;

public interface AnchorLevelView extends IBaseView {
    void setData(AnchorEntity data);
}
