/*
 * View contract for the invite-record screen, adding nothing to IBaseView.
 */
package com.garnevio.ui.circle.friend.inviterecord;

import com.elvatra.mvpframework.view.IBaseView;

public interface InviteRecordView extends IBaseView {


}
