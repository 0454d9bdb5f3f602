/*
 * Callbacks that AppointmentUserPresenter calls after its detail, room, follow and unfollow
 * requests succeed, one per request.
 */
package com.garnevio.ui.virtualLover.appointmentUser;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.VirtualLoverInfoEntity;

public interface AppointmentUserView extends IBaseView {
    void setData(VirtualLoverInfoEntity infoEntity);

    void setRoom();

    void followSuccess();

    void cancleFollowSuccess();
}
