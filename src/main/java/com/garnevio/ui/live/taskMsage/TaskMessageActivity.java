/*
 * Screen that shows a paged list of task messages and, when opened, marks the messages named in
 * the "ids" extra as read. initView must set recyclerView before initData runs, because the
 * presenter's init reads it back through getRecyclerView to build its page controller.
 */
package com.garnevio.ui.live.taskMsage;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

/**
 * 任务消息
 */
@YContentView(R.layout.activity_task_message)
public class TaskMessageActivity extends BaseActivity<TaskMessagePresenter> implements TaskMessageView {

    private XRecyclerView recyclerView;

    @Override
    protected TaskMessagePresenter createPresenter() {
        return new TaskMessagePresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new TaskMsgHolder());
    }

    @Override
    protected void initData() {
        mPresenter.init();
        // The extra is handed over unchanged; the presenter does nothing when it is null or empty.
        String exitlogin = getIntent().getStringExtra("ids");
        mPresenter.updateSysMessageIsread(exitlogin);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
