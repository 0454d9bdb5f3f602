/*
 * Contract for the red packet details screen: setListData takes a page of claim records and
 * setSendUserInfo a map of sender details.
 */
package com.elvatra.yychat.ui.redPacketDetails;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.findRedPacketRecordEntity;

import java.util.HashMap;

public interface RedPacketDetailsView extends IBaseView {

    void setListData(findRedPacketRecordEntity findRedPacketRecordEntity);

    void setSendUserInfo(HashMap<String, Object> data);

}
