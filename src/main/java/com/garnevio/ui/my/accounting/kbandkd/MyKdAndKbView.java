/*
 * Callbacks through which MyKbAndKdPresenter delivers exchange data, a completed change and a
 * fetched document string.
 */
package com.garnevio.ui.my.accounting.kbandkd;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.KbAdminEntity;

public interface MyKdAndKbView extends IBaseView {
    void getKbAndKdMsgSuccess(KbAdminEntity data);
    void changeSuccess();
    void setDoc_content(String data);
}
