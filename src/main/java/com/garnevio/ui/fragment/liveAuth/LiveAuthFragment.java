package com.garnevio.ui.fragment.liveAuth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;

/**
 * The live id comes in through the constructor instead of fragment arguments, which is why the
 * fragment-constructor lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class LiveAuthFragment extends BaseFragment<LiveAuthPresenter> implements LiveAuthView {


    private final String id;
    private TextView tvLiveId;

    public LiveAuthFragment(String liveId) {
        id = liveId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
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
        // tvLiveId is assigned in initView, so this depends on that having run first.
        tvLiveId.setText(id);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_live_auth;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        // This screen has no list, so callers get null here.
        return null;
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }
}
