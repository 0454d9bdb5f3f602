/*
 * Base fragment for MVP screens, built on the framework Fragment. The hooks run in the order
 * onAttach, onCreate, onCreateView, onActivityCreated. onAttach stores the host activity. onCreate
 * builds and attaches the presenter, or an empty one. onCreateView inflates the layout from the
 * YContentView annotation, getContentView() or getCreateView(), then runs initView and
 * initListener. onActivityCreated passes the host activity's intent to the presenter's init and
 * then calls initData. Unlike the activity base, the presenter already exists when initView runs.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 无需注解直接返回布局ID
 *
 */
public abstract class XBaseFragment<T extends XBasePresenter> extends Fragment implements IBaseView {

    protected Activity mContext;

    protected T mPresenter;//协议层
    /**
     * Set in onCreateView; findViewById depends on it.
     */
    protected View mView;//布局


    /**
     * 后台弹出加载框
     *
     * @param currentSize
     * @param totalSize
     */
    @Override
    public void showLoading(long currentSize, long totalSize) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter == null) {
            //没有使用mvp
            mPresenter = (T) new XBasePresenter() {
                @Override
                public void init(Intent intent) {

                }
            };
        }
        mPresenter.attachView(this);
        if (mContext == null) {
            // Falls back to the host activity if onCreate runs without mContext being set.
            mContext = getActivity();
        }
        mPresenter.setContext(mContext);
    }

    protected abstract T createPresenter();

    protected <T extends View> T findViewById(@IdRes int id) {
        // Looks only inside mView, so it works only after onCreateView. Called earlier, mView is
        // null and the call throws NullPointerException.
        return mView.findViewById(id);
    }

    public int getContentView() {
        // Returning 0 makes onCreateView use getCreateView() instead of inflating.
        return 0;
    }

    public View getCreateView() {
        // Default null, so a subclass without the annotation or a layout id must override this.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        // Each view creation sets the host's status bar color to the transparent color resource.
        StatusBarUtil.setStatusBarColor(mContext, R.color.transparent);
        Class<?> clazz = this.getClass();
        // 获取注解--如果没有注解在就获取布局
        if (clazz.isAnnotationPresent(YContentView.class)) {
            YContentView yContentView = clazz.getAnnotation(YContentView.class);
            // Inflated with attachToRoot false; the fragment manager adds the returned view to the
            // container.
            mView = LayoutInflater.from(mContext).inflate(yContentView.value(), container, false);
        } else {
            if (getContentView() == 0) {
                // Both defaults left in place give a null view, which initView receives as is.
                mView = getCreateView();
            } else {
                mView = LayoutInflater.from(mContext).inflate(getContentView(), container, false);
            }
        }
        try {
            initView(mView,savedInstanceState);
            initListener();
        } catch (Exception e) {
            // A failure in initView or initListener is reported to Bugly and printed. The fragment
            // still returns its view, possibly half set up.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return mView;
    }

    protected abstract void initView(View view,Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null && mPresenter instanceof XBasePresenter) {
            // Init receives the host activity's intent, not fragment arguments. It runs after the
            // view exists, and initData follows it.
            mPresenter.init(getActivity().getIntent());
        }
        initData();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown here only detaches the view; the presenter's onDestroy is not called and the
        // field is kept.
        mPresenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to X.rx().onActivityResult after the framework's own handling.
        X.rx().onActivityResult(requestCode, resultCode, data);
    }


}
