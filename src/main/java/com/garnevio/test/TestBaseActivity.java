/*
 * A minimal screen on BaseActivity that supplies only a layout resource and a title bar, while its
 * view, data and listener setup hooks are left empty.
 */
package com.garnevio.test;

import com.garnevio.app.R;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;

public class TestBaseActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_testbase_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ITitleBar buildTitleBar() {
        // The title bar is built from the activity's context, given a fixed title text and
        // returned for the base class to use.
        DeftTitleBar titleBar = new DeftTitleBar(getContext());
        titleBar.setTitleText("测试标题");
        return titleBar;
    }

}
