/*
 * Displays a live id handed to the fragment as a string. The one-argument constructor stores the
 * id in the arguments bundle under "liveId". onCreate reads it back into the id field, initView
 * finds the TextView, and initData writes the id into it. The screen has no list, so the recycler
 * view accessor required by its view contract has nothing to return.
 */
package com.garnevio.ui.fragment.liveAuth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;

/**
 * The live id comes in through the constructor, which keeps it in the fragment arguments; the
 * fragment-constructor lint check is suppressed for that constructor.
 */
@SuppressLint("ValidFragment")
public class LiveAuthFragment extends BaseFragment<LiveAuthPresenter> implements LiveAuthView {


    private String id;
    private TextView tvLiveId;

    /**
     * Android recreates fragments through this no-argument constructor, and the arguments bundle
     * saved with the fragment still carries the "liveId" entry.
     */
    public LiveAuthFragment() {
    }

    public LiveAuthFragment(String liveId) {
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reading the id here puts it in the field before initData copies it into the TextView.
        id = getArguments().getString("liveId");
    }

    @Override
    protected LiveAuthPresenter createPresenter() {
        return new LiveAuthPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvLiveId = (TextView) findViewById(R.id.tv_live_id);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvLiveId.setText(id);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_live_auth;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        // The layout has no recycler view, so there is nothing to return.
        return null;
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }
}
