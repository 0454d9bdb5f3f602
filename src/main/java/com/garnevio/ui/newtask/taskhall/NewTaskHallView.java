/*
 * Contract a task hall screen implements to receive the user's task info and the list of task
 * types once they are loaded.
 */
package com.garnevio.ui.newtask.taskhall;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.ui.newtask.taskhall.data.TaskUserInfo;

import java.util.List;

public interface NewTaskHallView extends IBaseView {
    public  void  loadUserTaskInfoSuccess( TaskUserInfo taskUserInfo);
    //加载任务类型数据的接口
    public void  loadTaskTypeListSuccess( List<TaskTypeBean> data);
}
