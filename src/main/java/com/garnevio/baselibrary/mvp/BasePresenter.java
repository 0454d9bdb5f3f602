/*
 * Base for presenters that hold one view and a Context taken from it. attachView takes the context
 * from the view itself if it is a Context, or from a BaseFragment's getContext(); otherwise the
 * previous context stays. detachView clears both, after which getView and getContext return null.
 */
package com.garnevio.baselibrary.mvp;

import android.content.Context;

import com.garnevio.baselibrary.ui.fragment.BaseFragment;

public abstract class BasePresenter<V extends BaseView> {

    private V mView;
    private Context mContext;

    public V getView() {
        return mView;
    }

    public void attachView(V view) {
        mView = view;
        if (mView instanceof Context) {
            mContext = (Context) mView;
        } else if (mView instanceof BaseFragment) {
            mContext = ((BaseFragment) mView).getContext();
        }

    }

    public void detachView() {
        mView = null;
        mContext = null;
    }


    public Context getContext() {
        return mContext;
    }
}
