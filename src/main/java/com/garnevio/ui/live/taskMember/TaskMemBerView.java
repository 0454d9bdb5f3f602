/*
 * Callbacks the presenter uses to deliver the member list, one member's orders and the share
 * domain to a screen.
 */
package com.garnevio.ui.live.taskMember;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import java.util.List;

public interface TaskMemBerView extends IBaseView {

    void setMemberList(List<PuisneMemberEntity> data);

    void setMemberOrdeerList(List<TaskMemberOrderListEntity> data);

    void getUrl(String data);
}
