/*
 * Wraps each subclass page in a shared shell with an optional title bar, a content area and an
 * optional navigation bar. onCreateView builds the shell and stacks the subclass layout and an
 * error view in the same frame. onViewCreated then runs initView and initListener and shows the
 * content. initData runs once on the first onResume after each view creation, because
 * onDestroyView resets isFirstLoad. A host Context that implements the listener interface is used
 * only when no listener was set before attach.
 */
package com.garnevio.baselibrary.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnevio.R;
import com.garnevio.baselibrary.interfaces.INavigationBar;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.interfaces.OnAppListener;
import com.garnevio.baselibrary.ui.widget.DeftErrorView;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment{
    protected FrameLayout libs_content_fl;
    protected RelativeLayout libs_navigationbar_rl,libs_titlebar_rl;
    protected boolean isFirstLoad = true;
    /**
     * 页面接口监听
     */
    protected OnAppListener.OnFragmentListener l;
    protected View content,errorView;
    protected INavigationBar mINavigationBar;
    protected ITitleBar mITitleBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAppListener.OnFragmentListener) {
            if(l==null){
                l = (OnAppListener.OnFragmentListener) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bars and the error view are built before inflation, so subclass overrides of these
        // builders cannot rely on this fragment's views.
        mITitleBar = buildTitleBar();
        mINavigationBar = buildNavigationBar();
        errorView = buildErrView();
        View rootView = inflater.inflate(R.layout.libs_fragment_base, container,false);
        libs_titlebar_rl = rootView.findViewById(R.id.libs_titlebar_rl);
        libs_content_fl = rootView.findViewById(R.id.libs_content_fl);
        libs_navigationbar_rl = rootView.findViewById(R.id.libs_navigationbar_rl);
        // Inflated with no parent, so the layout root's own layout parameters are dropped; addView
        // below supplies MATCH_PARENT instead.
        content = View.inflate(getContext(),getLayout(),null);
        // Null bar builders, the default, leave their container empty.
        if(mITitleBar != null){
            libs_titlebar_rl.addView(mITitleBar.getView(),mITitleBar.getViewLayoutParams());
        }
        libs_content_fl.addView(content,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        // Added after the content, the error view sits on top of it in the FrameLayout;
        // showContentView and showErrView toggle which one is visible.
        libs_content_fl.addView(errorView,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        if(mINavigationBar != null){
            libs_navigationbar_rl.addView(mINavigationBar.getView(),mINavigationBar.getViewLayoutParams());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        showContentView();
    }
    public <T extends View> T findViewById(@IdRes int id){
        // Usable only while the view exists, after onCreateView and before onDestroyView.
        return getView().findViewById(id);
    }
    /**
     * 通过xml来创建页面布局
     */
    protected abstract int getLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        baseOnResume();
    }

    protected void baseOnResume() {
        // For example, open, pause and resume loads data once; after the view is destroyed and
        // rebuilt, the next resume loads again.
        if (isFirstLoad) {
            isFirstLoad = false;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
    }

    public void setListener(OnAppListener.OnFragmentListener listener) {
        this.l = listener;
    }

    public OnAppListener.OnFragmentListener getListener() {
        return l;
    }

    public void showContentView(){
        content.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
    public void showErrView(){
        errorView.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }
    public View buildErrView(){
        return new DeftErrorView(getContext());
    }
    /**
     * 导航栏
     */
    protected INavigationBar buildNavigationBar(){
        return null;
    }
    /**
     * 标题栏
     */
    protected ITitleBar buildTitleBar(){
        return null;
    }
}
