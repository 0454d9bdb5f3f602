/*
 * Callback the presenter uses to hand a successful payment reply back to the screen.
 */
package com.elvatra.yychat.ui.sendGoldPacket;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface SendGoldPacketView extends IBaseView {

    void setPaySuccess(HashMap<String, Object> data);

}
