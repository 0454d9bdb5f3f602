/*
 * Contract through which the presenter delivers banner data to the fragment.
 */
package com.garnevio.ui.fragment.liveList;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.BannerEntity;

import java.util.List;

public interface LiveListView extends IBaseView {
    void setBanner(List<BannerEntity.Banner> data);
}
