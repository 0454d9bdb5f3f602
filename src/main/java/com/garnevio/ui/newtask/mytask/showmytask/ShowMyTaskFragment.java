/*
 * Shows a vertical list in a fragment backed by the framework's XRecyclerView, with each row drawn
 * by ShowMyTaskHolder. initView sets the layout manager, the row holder and a default holder, then
 * fills the adapter with ten string items "0" to "9". setUserVisibleHint records the latest
 * visibility and logs a message when the fragment becomes visible after both the presenter and the
 * list exist.
 */
package com.garnevio.ui.newtask.mytask.showmytask;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowMyTaskFragment extends BaseFragment<ShowMyTaskPresenter> implements ShowMyTaskView {

    /**
     * Set in initView and null before then, which is why setUserVisibleHint checks getRecyclerView
     * before acting.
     */
    XRecyclerView xRecyclerView;

    boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView runs, so the flag keeps the latest value for
        // initView to read.
        isVisible = isVisibleToUser;
        if (isVisibleToUser && mPresenter != null && getRecyclerView() != null) {
            Log.i("触发请求","刷新");
        }
    }

    @Override
    protected ShowMyTaskPresenter createPresenter() {
        return new ShowMyTaskPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows take their layout and view holder from ShowMyTaskHolder.
        xRecyclerView.getAdapter().bindHolder(new ShowMyTaskHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.task_icon_404, "您还没有领取过任务哦"));
        List<String> mList = new ArrayList();
        for (int i = 0; i < 10; i++) {
            mList.add(i + "");
        }
        // Ten entries, so the list shows ten rows.
        xRecyclerView.getAdapter().setData(0, mList);
        if (isVisible) {
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_showmytask_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
