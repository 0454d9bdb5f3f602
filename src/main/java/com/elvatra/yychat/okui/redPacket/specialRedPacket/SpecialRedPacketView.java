/*
 * Callbacks through which the presenter delivers the blessing list and the balance, and asks for a
 * retry.
 */
package com.elvatra.yychat.okui.redPacket.specialRedPacket;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.SpecialRedPacketList;

import java.util.List;

public interface SpecialRedPacketView extends IBaseView {

    void setList(List<SpecialRedPacketList> data);

    void setMoney(String data);

    void retry();
}
