/*
 * Callback through which the presenter passes successful payment data back to the screen.
 */
package com.elvatra.yychat.ui.sendGroupRedPacket;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface SendGroupRedPacketView extends IBaseView {

    void setPaySuccess(HashMap<String, Object> map);

}
