/*
 * Callback through which the presenter delivers a loaded red packet detail page.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketInfo;

import com.garnevio.baselibrary.data.RedPacketDetailBean;
import com.garnevio.baselibrary.mvp.BaseView;

public interface RedPacketInfoView extends BaseView {
    void setRedPacketInfo(RedPacketDetailBean data);
}
