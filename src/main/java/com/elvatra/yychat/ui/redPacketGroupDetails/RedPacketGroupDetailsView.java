/*
 * Callbacks through which the presenter delivers the sender info and the receive list to the
 * screen.
 */
package com.elvatra.yychat.ui.redPacketGroupDetails;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface RedPacketGroupDetailsView extends IBaseView {
    void setListData(List<HashMap<String, Object>> data);
    void setSendUserInfo(HashMap<String, Object> data);
}
