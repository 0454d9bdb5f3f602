/*
 * Declares the callback that delivers the server limit map, keyed by integer, to the screen.
 */
package com.garnevio.baselibrary.ui.redpacket.sendredpacket;

import com.garnevio.baselibrary.mvp.BaseView;

import java.util.Map;

/**
 * description: 发红包
 */
public interface SendRedPacketView extends BaseView {
    void setRedPacketConfig(Map<Integer, String> map);
}
