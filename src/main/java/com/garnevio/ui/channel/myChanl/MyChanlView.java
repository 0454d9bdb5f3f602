/*
 * Receives the channel list that MyChanlPresenter fetches for the current user.
 */
package com.garnevio.ui.channel.myChanl;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.MyChanlEntity;

import java.util.List;

public interface MyChanlView extends IBaseView {
    void setData(List<MyChanlEntity> data);
}
