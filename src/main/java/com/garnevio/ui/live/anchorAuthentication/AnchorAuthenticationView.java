/*
 * Declares the callback an anchor-authentication screen implements to receive its loaded entity.
 */
package com.garnevio.ui.live.anchorAuthentication;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorAuthenticationEntity;

public interface AnchorAuthenticationView extends IBaseView {

    void setData(AnchorAuthenticationEntity entity);

}
