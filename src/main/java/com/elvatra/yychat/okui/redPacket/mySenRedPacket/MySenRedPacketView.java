/*
 * Lets the presenter read the statistics year and sent/received type, and return the header
 * summary.
 */
package com.elvatra.yychat.okui.redPacket.mySenRedPacket;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.SendDataEntity;

public interface MySenRedPacketView extends IBaseView {

    Integer getYear();

    int getType();

    void setData(SendDataEntity data);
}
