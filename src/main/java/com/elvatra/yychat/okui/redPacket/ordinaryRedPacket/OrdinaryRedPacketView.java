/*
 * Callbacks the red packet presenter drives: showing the balance, receiving the sensitive words,
 * and resending after a wrong password.
 */
package com.elvatra.yychat.okui.redPacket.ordinaryRedPacket;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface OrdinaryRedPacketView extends IBaseView {
    void setMoney(String money);
    void getSensitive(List<String> list);
    void retry();
}
