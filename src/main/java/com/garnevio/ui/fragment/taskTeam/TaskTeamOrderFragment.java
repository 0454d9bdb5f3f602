/*
 * Shows task receipts for one group. initData reads "type" and "dumpId" from the arguments and
 * asks the presenter for that group's receipt list for the stored user's uid, with an empty
 * isFinish value. A successful response reaches setOrderDate, which fills the list. The fragment
 * shares TaskTeamView with the member fragment, so setDate stays empty.
 */
package com.garnevio.ui.fragment.taskTeam;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.holder.TaskTeamOrderHolder;

import java.util.List;

public class TaskTeamOrderFragment extends BaseFragment<TaskTeamPresenter> implements TaskTeamView{

    private XRecyclerView recyclerView;

    @Override
    protected TaskTeamPresenter createPresenter() {
        return new TaskTeamPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new TaskTeamOrderHolder());
    }

    @Override
    protected void initData() {
        getArguments().getString("guildId");
        int type = getArguments().getInt("type");
        int dumpId = getArguments().getInt("dumpId");
        // Absent type or dumpId arguments arrive as 0 from getInt; the last argument is the
        // isFinish value, sent empty.
        mPresenter.getDumpUserTaskReceiptList(UserInfoUtil.getUserInfo().getUid(),type,dumpId,"");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_task_team_member;
    }


    @Override
    public void setDate(List<DumpUserListEntity> list) {

    }

    @Override
    public void setOrderDate(List<TaskMemberOrderListEntity> list) {
        recyclerView.getAdapter().setData(0,list);

    }
}
