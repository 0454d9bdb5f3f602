/*
 * Callback through which the presenter delivers the sorted member list to the activity.
 */
package com.garnevio.ui.newlive.wheatandperson.PersonSearchList;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.OnlineEntity;

import java.util.List;

public interface PersonSearchListView extends IBaseView {
    void setOnline(List<OnlineEntity> list);

}
