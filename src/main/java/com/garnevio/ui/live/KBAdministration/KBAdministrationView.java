/*
 * Callback the presenter uses to hand fetched balance and rate data to the screen.
 */
package com.garnevio.ui.live.KBAdministration;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.KbAdminEntity;

public interface KBAdministrationView extends IBaseView {

    void setKbMsg(KbAdminEntity data);

}
