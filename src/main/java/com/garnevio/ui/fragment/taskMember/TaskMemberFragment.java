/*
 * Shows the member list fetched for the uid in UserInfoUtil's stored user info. initView attaches
 * the member row holder, and initData requests the list. The presenter delivers the result through
 * setMemberList. The fragment shares TaskMemberView with the order fragment, so the order callback
 * is implemented but left empty.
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
import com.garnevio.holder.TaskMemberHolder;

import java.util.List;

public class TaskMemberFragment extends BaseFragment<TaskMemberPresenter> implements TaskMemberView {

    private XRecyclerView recyclerView;



    @Override
    protected TaskMemberPresenter createPresenter() {
        return new TaskMemberPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new TaskMemberHolder());
    }

    @Override
    protected void initData() {
        getArguments().getString("guildId");
        // Uses the uid of the object that UserInfoUtil.getUserInfo() returns, so that object must
        // be non-null when this runs.
        mPresenter.getPuisneMember(UserInfoUtil.getUserInfo().getUid());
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

        // The data arrives as sent, even when the response reports failure, because the presenter
        // does not check isSuccess for this request.
        recyclerView.getAdapter().setData(0,list);
    }

    @Override
    public void setMemberOrdeerList(List<TaskMemberOrderListEntity> list) {

    }
}
