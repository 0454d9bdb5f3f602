/*
 * Callback through which the presenter delivers a successful payment reply to the screen.
 */
package com.elvatra.yychat.ui.sendGroupGoldPacket;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface SendGroupGoldPacketView extends IBaseView {

    void setPaySuccess(HashMap<String, Object> data);

}
