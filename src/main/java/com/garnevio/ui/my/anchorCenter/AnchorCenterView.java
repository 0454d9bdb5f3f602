/*
 * Callback through which the presenter gives fetched anchor info to the anchor center screen.
 */
package com.garnevio.ui.my.anchorCenter;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorInfoEntity;

public interface AnchorCenterView extends IBaseView {
    void setInfo(AnchorInfoEntity anchorInfoEntity);

}
