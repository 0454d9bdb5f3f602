/*
 * Presenter for the invite-record screen; it holds no state and makes no requests.
 */
package com.garnevio.ui.circle.friend.inviterecord;

import com.garnevio.base.BasePresenter;

public class InviteRecordPresenter extends BasePresenter<InviteRecordView> {


    public InviteRecordPresenter() {

    }


}
