/*
 * Callbacks that TaskTeamPresenter fills: a domain string, the member list, and then the order
 * list of the first member.
 */
package com.garnevio.ui.live.taskTeam;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import java.util.List;

public interface TaskTeamView extends IBaseView {

    public void getUrl(String s);

    /**
    * description 派发人信息
    */
    public void setDate(List<DumpUserListEntity> data);

    /**
    * description 订单详情
    */
    public void setOrderDate(List<TaskMemberOrderListEntity> data);
}
