/*
 * Lets the channel-list presenter deliver loaded channels, or an empty list on failure, to its
 * screen.
 */
package com.garnevio.ui.chanltask;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MyChalEntity;

import java.util.List;

public interface ChanlTaskView extends IBaseView {
    void setChanlList(List<MyChalEntity> listEntities);
}
