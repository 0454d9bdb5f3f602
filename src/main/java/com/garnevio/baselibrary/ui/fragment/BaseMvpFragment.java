/*
 * Adds presenter lifecycle to BaseFragment. A presenter is built and attached on attach and
 * detached when the view is destroyed. It is rebuilt on resume when the presenter has no view.
 */
package com.garnevio.baselibrary.ui.fragment;

import android.content.Context;

import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.mvp.BaseView;

/**
 * 该层主要实现，BaseView接口。提供基础方法
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements  BaseView {
    public int nowPage, allPage;
    T mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initPresenter();
    }

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so that a rebuilt presenter already exists when baseOnResume
        // may call initData.
        if (mPresenter != null && mPresenter.getView() == null) {
            initPresenter();
        }
        super.onResume();
    }

    protected void initPresenter() {
        // Each call builds a new presenter, replacing the previous one.
        mPresenter = buildPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T buildPresenter();


}
