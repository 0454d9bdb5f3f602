/*
 * Callbacks through which the packet presenter delivers sender info and the recipient list to its
 * screen.
 */
package com.elvatra.yychat.ui.goldPacketDetails;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface GoldPacketDetailsView extends IBaseView {
    void setSendUserInfo(HashMap<String, Object> info);

    void setListData(List<HashMap<String, Object>> list);
}
