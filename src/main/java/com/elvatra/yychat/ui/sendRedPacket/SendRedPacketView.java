/*
 * The presenter uses this callback to pass a successful payment's response data to the screen.
 */
package com.elvatra.yychat.ui.sendRedPacket;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface SendRedPacketView extends IBaseView {

    void setPaySuccess(HashMap<String, Object> entity);

}
