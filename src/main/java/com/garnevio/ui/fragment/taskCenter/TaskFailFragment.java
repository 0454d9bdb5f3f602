/*
 * One tab of the task list. It shows user tasks paged by TaskPresenter, and each row is drawn by a
 * TaskHolder that also receives the user's friend list. initView binds the holder. initData then
 * fills the spinner with two fixed sort labels and starts the presenter. The presenter reads this
 * fragment's recycler view and its "id" and "g_id" arguments through the TaskView methods.
 */
package com.garnevio.ui.fragment.taskCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.TaskHolder;

import java.util.List;

public class TaskFailFragment extends BaseFragment<TaskPresenter> implements TaskView {
    protected XRecyclerView recyclerView;
    protected View rootView;
    /**
     * The two labels shown in the spinner's dropdown.
     */
    String[] arr = {"最新接单时间", "剩余完成时间"};
    protected Spinner spinner;
    private TaskHolder taskHolder;

    @Override
    protected void initListener() {

    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        spinner = (Spinner) view.findViewById(R.id.spinner);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        // Kept in a field so setList can later give friends to this same holder.
        taskHolder = new TaskHolder();
        recyclerView.getAdapter().bindHolder(taskHolder);
    }

    @Override
    public String setId() {
        // Read on every page request. It throws NullPointerException if the fragment has no
        // arguments.
        return getArguments().getString("id");
    }

    @Override
    public String setGId() {
        return getArguments().getString("g_id");
    }

    @Override
    protected void initData() {

        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_dropdown_item_1line, arr);
        spinner.setAdapter(adapter);
         // Must come after initView, because init builds its page controller around
         // getRecyclerView().
         mPresenter.init();

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tasking;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }


    public void setList(List<FriendEntity.DetailsListBean> list) {
        // Called by the presenter when the friend list arrives, just before it starts paging.
        taskHolder.setFriend(list);
    }
}
