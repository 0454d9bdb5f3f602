/*
 * Contract through which ChanlAdminPresenter delivers fetched channel data to its screen.
 */
package com.garnevio.ui.channel.chanlAdmin;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorEntity;

public interface ChanlAdminView extends IBaseView {
    void setData(AnchorEntity entity);
}
