/*
 * Shows albums in a two-column grid. initView binds the holder, sets a GridLayoutManager with span
 * 2 and adds a spacing decoration. initData starts the presenter, which pages data into the list
 * it gets from getRecyclerView.
 */
package com.garnevio.ui.fragment.album;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.AlbumListHolder;
import com.garnevio.spacing.SpacingUpDownItemDecoration;

public class AlbumListFragment extends BaseFragment<AlbumListPresenter> implements AlbumListView {

    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AlbumListPresenter createPresenter() {
        return new AlbumListPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        // The adapter is taken from the XRecyclerView itself, so binding the holder on it
        // configures the list shown here.
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new AlbumListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // This runs after setLayoutManager, so the adapter's attach hook sees the recycler with
        // the two-column grid manager already set.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingUpDownItemDecoration(getActivity()));
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The presenter's init reads getRecyclerView(), so it depends on initView having run
        // first.
        mPresenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recycler;
    }


}
