/*
 * Base fragment that installs an R.id.toolbar found in its view as the host activity's action bar,
 * pads the toolbar's parent below the status bar unless getStatusBar returns false, and sets the
 * activity title from getTitle. It then passes the host activity's intent to the presenter's init
 * when the presenter is a BasePresenter.
 */
package com.garnevio.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mvpframework.activity.base.XBaseFragment;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.SystemBarTintManager;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;

public abstract class BaseFragment<T extends XBasePresenter> extends XBaseFragment<T> {

    protected Toolbar toolbar;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A null view from super would throw at the toolbar lookup.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setHasOptionsMenu(true);
            View parentView = (View) toolbar.getParent();
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(getActivity());
            boolean statusBar = getStatusBar();
            if(statusBar){
                // setPadding also sets the parent's left, right and bottom padding to 0.
                parentView.setPadding(0, systemBarTintManager.getConfig().getStatusBarHeight(), 0, 0);
            }
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            if (getTitle() != null) {
                getActivity().setTitle(getTitle());
            }
        }
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).init(getActivity().getIntent());
        }
        return view;
    }

    protected  boolean getStatusBar(){
        return true;
    }

    public String getTitle() {
        return null;
    }
}
