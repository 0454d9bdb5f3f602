/*
 * Shows the task receipt list for the uid in UserInfoUtil's stored user info. initView attaches
 * the order row holder to the list's adapter, and initData asks the presenter for the receipts. A
 * successful response reaches setMemberOrdeerList, which hands the rows to the adapter.
 * setMemberList belongs to the shared TaskMemberView contract and is left empty here.
 */
package com.garnevio.ui.fragment.taskMember;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.holder.TaskTeamMemberOrderHolder;

import java.util.List;

public class TaskMemBerOrderFragment extends BaseFragment<TaskMemberPresenter> implements TaskMemberView{

    private XRecyclerView recyclerView;



    @Override
    protected TaskMemberPresenter createPresenter() {
        return new TaskMemberPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new TaskTeamMemberOrderHolder());
    }

    @Override
    protected void initData() {
        getArguments().getString("guildId");
        mPresenter.getMemberTaskReceiptList(UserInfoUtil.getUserInfo().getUid());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_task_team_member;
    }


    @Override
    public void setMemberList(List<PuisneMemberEntity> list) {

    }

    @Override
    public void setMemberOrdeerList(List<TaskMemberOrderListEntity> list) {
        // recyclerView is assigned in initView, so this callback depends on initView having run
        // before the response arrives.
        recyclerView.getAdapter().setData(0,list);
    }
}
