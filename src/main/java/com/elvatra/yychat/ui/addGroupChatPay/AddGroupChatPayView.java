/*
 * Empty view contract for the join-fee screen, adding nothing to IBaseView.
 */
package com.elvatra.yychat.ui.addGroupChatPay;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddGroupChatPayView extends IBaseView {
}
