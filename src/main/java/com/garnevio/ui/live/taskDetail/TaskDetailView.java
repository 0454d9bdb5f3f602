/*
 * Lets TaskDetailPresenter push loaded task data and finished actions back to the screen.
 */
package com.garnevio.ui.live.taskDetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.TaskListEntity;

public interface TaskDetailView extends IBaseView {

    void setData(TaskListEntity entity);

    void success();
}
