/*
 * Base for the project's fragments: it lets the framework fragment build the view, then, if the
 * layout holds a view with id toolbar, sets that toolbar up as the host activity's action bar.
 * Subclasses steer this through two hooks. getStatusBar decides whether the toolbar's parent is
 * pushed down by the status bar height. getTitle supplies the activity title. Layouts without a
 * toolbar get none of this setup, not even the options menu flag.
 */
package com.elvatra.yychat.base;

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
import com.elvatra.yychat.R;

/**
 * 项目中的Fragment基类
 */
public abstract class BaseFragment<T extends XBasePresenter> extends XBaseFragment<T> {
    protected Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The lookup goes by id, and the result is cast to the framework Toolbar, so the toolbar
        // in the layout must be that class.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Turned on only when a toolbar exists, so fragments without one never take part in
            // the options menu.
            setHasOptionsMenu(true);

            // 1、设置沉浸式状态栏
            View toolbarView = ((View) toolbar.getParent());
            // The tint manager is used here only to read the status bar height from its config.
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            if(getStatusBar()){
                // The padding goes on the toolbar's parent, not on the toolbar, and left, right
                // and bottom are set to 0, replacing any padding from the layout; with a 24-pixel
                // status bar the parent gets a top padding of 24.
                toolbarView.setPadding(0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
            }

            // 2、替换当前界面得ActionBar为Toolbar
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            // With the default null the activity keeps whatever title it already had.
            if (getTitle() != null) {
                getActivity().setTitle(getTitle());
            }
        }

        return view;
    }

    /**
     * 是否显示状态栏
     */
    protected boolean getStatusBar() {
        // Defaults to true, so every subclass pads for the status bar unless it overrides this.
        return true;
    }


    /**
     * 得到当前界面标题文字
     */
    public String getTitle() {
        // Defaults to null, which leaves the activity title unchanged.
        return null;
    }

}
