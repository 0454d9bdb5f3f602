/*
 * A minimal MVP screen on BaseMvpActivity: buildPresenter supplies a new DeftPresenter, and
 * initData asks that presenter to run its request. The activity also implements DeftView, and its
 * request method only shows a fixed toast. The layout and title bar are supplied the same way as
 * on the plain base screen.
 */
package com.garnevio.test;

import com.garnevio.app.R;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.mvp.DeftPresenter;
import com.garnevio.baselibrary.mvp.DeftView;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.ToastUtils;

public class TestBaseMvpActivity extends BaseMvpActivity<DeftPresenter> implements DeftView {
    @Override
    protected int getLayout() {
        return R.layout.activity_testbasemvp_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // This is the screen's only data step, and it hands the work to the presenter created by
        // buildPresenter.
        getPresenter().request();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected DeftPresenter buildPresenter() {
        return new DeftPresenter();
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar titleBar = new DeftTitleBar(getContext());
        titleBar.setTitleText("测试标题");
        return titleBar;
    }

    @Override
    public void request() {
        // On the view side the request renders no data and only shows a fixed toast message.
        ToastUtils.show("模拟请求回执");
    }
}
