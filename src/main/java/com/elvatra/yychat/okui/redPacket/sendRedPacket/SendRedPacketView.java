/*
 * Callback the send-red-packet presenter uses to hand the amount-limit list to its screen.
 */
package com.elvatra.yychat.okui.redPacket.sendRedPacket;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.RedPaacketMaxMoney;

import java.util.List;

public interface SendRedPacketView extends IBaseView {
    public void setList(List<RedPaacketMaxMoney> mData);
}
