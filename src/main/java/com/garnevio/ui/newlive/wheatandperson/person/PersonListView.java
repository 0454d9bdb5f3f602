/*
 * Callback through which the presenter hands the sorted online list to the screen.
 */
package com.garnevio.ui.newlive.wheatandperson.person;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.OnlineEntity;

import java.util.List;

public interface PersonListView extends IBaseView {
    void setOnline(List<OnlineEntity> list);
}
