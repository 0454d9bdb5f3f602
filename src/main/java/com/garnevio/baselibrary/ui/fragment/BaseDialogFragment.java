/*
 * Base for full-screen, title-less dialogs with a transparent background, whose content comes from
 * a subclass layout. Setup runs in three steps. onCreateView sets the no-title feature and
 * inflates onCreateContentLayout. onViewCreated calls the subclass onCreate hook.
 * onActivityCreated sets the window background and size and falls back to the host as listener.
 * Clicks on views registered with setOnClick go to onClick, which subclasses override.
 */
package com.garnevio.baselibrary.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog基础页面
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    OnFragmentListener listener;
    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // MATCH_PARENT on both axes makes the dialog window fill the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        if (getContext() instanceof OnFragmentListener) {
            // A listener set explicitly wins, and the host Context is only a fallback. A listener
            // set after this point still replaces it.
            if(this.listener==null){
                this.listener = (OnFragmentListener) getContext();
            }
        }
    }

    public OnFragmentListener getListener() {
        return listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before the view is made: androidx sets it as the dialog's content right after, and
        // requestFeature throws once content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(onCreateContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onCreate(getContext());
    }

    protected  abstract void onCreate(Context context);
    public abstract  int onCreateContentLayout();
    protected int dip2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which truncates to 28 px.
        return (int) (dp * scale + 0.5f);
    }
    public <T extends View> T findViewById(@IdRes int id) {
        // Valid only after onCreateView has returned a view; getView() is null before that and
        // after the view is destroyed.
        return getView().findViewById(id);
    }
    /**
     * 设置点击事件
     *
     * @param ids 资源id数组
     */
    public void setOnClick(@IdRes int... ids) {
        for (@IdRes int id : ids) {
            // Each id must exist in this fragment's view, since the result is dereferenced
            // directly.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 页面刷新或请求数据监听
     */
    public interface OnFragmentListener {
        /**
         * 页面刷新或请求接口
         *
         * @param what 请求标识
         * @param data 看情况而定,可以为空
         */
        void onInteractionFragment(int what, Bundle data);
    }
}
