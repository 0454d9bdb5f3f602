/*
 * Callbacks the presenter drives: showing the balance, retrying a send, and receiving sensitive
 * words.
 */
package com.elvatra.yychat.okui.redPacket.luckRedPacket;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface LuckRedPacketView extends IBaseView {

    void setMoney(String money);
    void retry();

    void getSensitive(List<String> welWord);
}
