/*
 * View contract for a publish-task screen, through which its presenter hands over loaded category
 * entities and channel lists.
 */
package com.garnevio.ui.live.publishTask;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.CenterTypeEntity;
import com.elvatra.yychat.entity.MyChalEntity;

import java.util.List;

public interface PublishTaskView extends IBaseView {
    void setData(List<CenterTypeEntity> extractEntity);

    void setChanlList(List<MyChalEntity> object);
}
