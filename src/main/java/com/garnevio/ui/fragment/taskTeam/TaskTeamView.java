/*
 * Callbacks the group presenter uses: setDate receives group users and setOrderDate receives task
 * receipts.
 */
package com.garnevio.ui.fragment.taskTeam;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import java.util.List;

public interface TaskTeamView extends IBaseView {

    void setDate(List<DumpUserListEntity> list);
    void setOrderDate(List<TaskMemberOrderListEntity> list);
}
