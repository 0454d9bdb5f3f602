/*
 * Marker view contract for the complaint type screen, adding nothing to IBaseView.
 */
package com.elvatra.yychat.ui.groupChatComplaintType;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatComplaintTypeView extends IBaseView {

}
