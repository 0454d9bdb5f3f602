/*
 * Callbacks through which the presenter hands the looked-up payee id and the successful transfer
 * response to the screen.
 */
package com.elvatra.yychat.ui.friendTransferAccounts;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;

public interface FriendTransferAccountsView extends IBaseView {
    void setMemberId(String memberId);

    void setPaySuccess(HashMap<String, Object> data);
}
