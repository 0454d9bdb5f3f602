/*
 * Shows a list whose rows are rendered by LastChannelHolder and whose pages are loaded by
 * LastChannelFragmentPresener. The fragment finds the recycler view, binds the row holder to its
 * adapter and then starts the presenter. The presenter reads the same recycler view back through
 * getRecyclerView, so initListener and initData both depend on initView having set the field
 * first.
 */
package com.garnevio.ui.fragment.lastchannel;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.LastChannelHolder;

public class LastChannelFragment extends BaseFragment<LastChannelFragmentPresener> implements LastChannelFragmentView {

    XRecyclerView xRecyclerView;

    @Override
    protected LastChannelFragmentPresener createPresenter() {
        return new LastChannelFragmentPresener();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initListener() {
        xRecyclerView.getAdapter().bindHolder(new LastChannelHolder());
    }

    @Override
    protected void initData() {

        // The presenter's init builds its page controller from getRecyclerView(), so the field
        // must already hold the view found in initView.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public int getContentView() {
        return R.layout.fm_lastchannel_layout;
    }
}
