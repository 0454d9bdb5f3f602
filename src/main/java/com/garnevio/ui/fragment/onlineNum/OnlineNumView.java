/*
 * Receives the online member list that OnlineNumPresenter loads for the fragment's last section.
 */
package com.garnevio.ui.fragment.onlineNum;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.OnlineEntity;

import java.util.List;

public interface OnlineNumView extends IBaseView {
    void setOnline(List<OnlineEntity> data);
}
