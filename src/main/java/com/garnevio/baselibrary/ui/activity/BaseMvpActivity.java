/*
 * Creates the presenter through buildPresenter and attaches this view to it before super.onCreate
 * runs, so the presenter already exists during the setup that onCreate triggers. It detaches the
 * presenter on destroy. A null presenter is allowed, and both calls are skipped in that case.
 */
package com.garnevio.baselibrary.ui.activity;

import android.os.Bundle;

import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.mvp.BaseView;
import com.elvatra.mvpframework.utils.StatusBarUtil;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BasePermissionsActivity implements BaseView {

    T mPresenter;
    public int allPage;
    public int nowPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    public T getPresenter() {
        return mPresenter;
    }

    protected void initPresenter() {
        mPresenter = buildPresenter();
        if (mPresenter != null) mPresenter.attachView(this);
    }

    protected abstract T buildPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detachView();
    }

    public void iniState() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusIconDark(this, true);
    }

}
