/*
 * Callback the transfer-details presenter uses to hand one transfer's data map to its screen.
 */
package com.elvatra.yychat.ui.friendTransferAccountsDetails;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface FriendTransferAccountsDetailsView extends IBaseView {
    void setInfo(HashMap<String, Object> info);
}
