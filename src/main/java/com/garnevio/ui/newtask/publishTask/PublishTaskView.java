/*
 * Callback contract for the publish screen; the presenter calls loadTaskTypeListSuccess once the
 * task types have been fetched.
 */
package com.garnevio.ui.newtask.publishTask;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;

import java.util.List;

public interface PublishTaskView extends IBaseView {

    /**
     * 任务类型加载成功
     */
    void loadTaskTypeListSuccess(List<TaskTypeBean> taskTypeList);

}
