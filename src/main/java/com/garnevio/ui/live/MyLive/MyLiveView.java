/*
 * Callback through which MyLivePresenter delivers anchor-centre data to the screen.
 */
package com.garnevio.ui.live.MyLive;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorCentreEntity;

public interface MyLiveView  extends IBaseView{
    void setUser(AnchorCentreEntity data);
}
