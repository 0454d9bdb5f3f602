/*
 * Shows users for one group. initData reads "type" and "dumpId" from the arguments and asks the
 * presenter for that group's users under the stored user's uid. A successful response comes back
 * through setDate into the list. The order callback of the shared TaskTeamView is not used here.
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
import com.garnevio.holder.TaskTeamMemberHolder;

import java.util.List;

public class TaskTeamMemberFragment extends BaseFragment<TaskTeamPresenter> implements TaskTeamView  {

    private XRecyclerView recyclerView;



    @Override
    protected TaskTeamPresenter createPresenter() {
        return new TaskTeamPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        getArguments().getString("guildId");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new TaskTeamMemberHolder());

    }

    @Override
    protected void initData() {
        getArguments().getString("guildId");
        // getInt returns 0 when the key is absent, so a caller that leaves out type or dumpId
        // sends 0 for it.
        int type = getArguments().getInt("type");
        int dumpId = getArguments().getInt("dumpId");

        mPresenter.getDumpUserList(UserInfoUtil.getUserInfo().getUid(),type,dumpId);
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

        // Called only for successful responses, and it writes to the list that initView assigned.
        recyclerView.getAdapter().setData(0,list);
    }

    @Override
    public void setOrderDate(List<TaskMemberOrderListEntity> list) {

    }
}
