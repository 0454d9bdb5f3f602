/*
 * Callback through which AdminListPresenter delivers the sorted online entities for display.
 */
package com.garnevio.ui.newlive.wheatandperson.admin;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.OnlineEntity;

import java.util.List;

public interface AdminListView extends IBaseView {
    void setOnline(List<OnlineEntity> entities);
}
