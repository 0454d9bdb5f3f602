/*
 * Hosts the live speak settings layout with its presenter. View setup and listener setup have no
 * bodies, and initData only calls the presenter's init. getStatusBar returns false to the base
 * fragment's status-bar hook.
 */
package com.garnevio.ui.fragment.speak;

import android.os.Bundle;
import android.view.View;

import com.garnevio.R;
import com.garnevio.base.BaseFragment;

public class LiveSpeakSettingFragment extends BaseFragment<LiveSpeakSettingPresenter> implements LiveSpeakSettingView {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LiveSpeakSettingPresenter createPresenter() {
        return new LiveSpeakSettingPresenter();
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // mPresenter is created by createPresenter; init currently has an empty body.
        mPresenter.init();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_live_speak;
    }

}
