/*
 * Lists the spread invites in a vertical, paged list. initView sets up the recycler with a linear
 * layout, the shared invite row and an empty-state row. initListener then asks SpreadPresenter to
 * start loading. The presenter reaches the list through getRecyclerView, so the views must be set
 * up before init runs.
 */
package com.garnevio.ui.circle.friend.inviterecord.spreadfragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.friend.inviterecord.InviteRecordHolder;

public class SpreadFragment extends BaseFragment<SpreadPresenter> implements SpreadView {
    XRecyclerView xRecyclerView;
    /**
     * 创建Presenter
     *
     * @return
     */
    @Override
    protected SpreadPresenter createPresenter() {
        return new SpreadPresenter();
    }

    /**
     * 初始化View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView=(XRecyclerView) findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.getAdapter().bindHolder(new InviteRecordHolder());
        // Shown in place of rows when there is no data, with the 404 icon and a message saying
        // there are no spread invites yet.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404, "您还没有扩散好友哦~~"));

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {
        // Starts the first page load; this must come after initView, because the presenter builds
        // its page controller around xRecyclerView.
        mPresenter.init();
    }

    /**
     * 获取布局文件ID
     *
     * @return
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_spread_layout;
    }

    /**
     * Gives the presenter's page controller the list it fills; this returns null until initView
     * has run.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
