/*
 * Callbacks the member presenter uses to return results: the member list goes to one fragment and
 * the task order list to the other.
 */
package com.garnevio.ui.fragment.taskMember;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import java.util.List;

public interface TaskMemberView extends IBaseView {

    void setMemberList(List<PuisneMemberEntity> list);

    void setMemberOrdeerList(List<TaskMemberOrderListEntity> list);
}
