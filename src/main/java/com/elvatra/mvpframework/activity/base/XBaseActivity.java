/*
 * Base activity for MVP screens. onCreate registers the activity with the XApplication and sets
 * the layout. It then builds the presenter, or an empty one if createPresenter gives none, and
 * attaches it. Next it runs initListener and initData, then the presenter's init with the launch
 * intent. Because setContentView is overridden to call initView, view setup runs before the
 * presenter exists. New intents re-run the presenter's init. onDestroy tears down the presenter
 * and subscriptions and unregisters the activity.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类
 *
 */
public abstract class XBaseActivity<T extends XBasePresenter> extends AppCompatActivity implements IBaseView {
    /**
     * Set to this activity before super.onCreate, so it is usable in every hook that onCreate
     * triggers.
     */
    protected Activity mContext;

    /**
     * Subclasses add subscriptions here; onDestroy disposes them all at once.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public T mPresenter;

    /**
     * 弹出加载对话框
     */
    @Override
    public void showLoading(long currentSize, long totalSize) {

    }

    /**
     * Activity创建
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the application is not an XApplication; that is
        // caught and printed, and creation continues without registration.
        try {
            ((XApplication) getApplication()).addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = this;
        super.onCreate(savedInstanceState);
        Class<?> clazz = this.getClass();
        // 获取注解--如果没有注解在就获取布局
        if (clazz.isAnnotationPresent(YContentView.class)) {
            YContentView yContentView = clazz.getAnnotation(YContentView.class);
            setContentView(yContentView.value());
        } else {
            // Used only when the class has no YContentView annotation; subclasses without it must
            // override getLayout, since the default returns 0.
            setContentView(getLayout());
        }

        // Runs after setContentView, so mPresenter is still null inside initView.
        mPresenter = createPresenter();

        if (mPresenter == null) {
            //子类没有使用mvp
            mPresenter = (T) new XBasePresenter() {
                @Override
                public void init(Intent intent) {

                }
            };
        }
        // The view and context are attached before initListener and initData, so both can use the
        // presenter.
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        initListener();
        initData();
        if (mPresenter != null && mPresenter instanceof XBasePresenter) {
            // Init gets the launching intent after initData has run.
            mPresenter.init(getIntent());
        }

        // Empty hook that runs last in onCreate.
        setLiveLastData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("外部跳转", "源生底层");
        if (mPresenter != null && mPresenter instanceof XBasePresenter) {
            // Passes the new intent to init again; getIntent() is not updated by this method.
            mPresenter.init(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setContentView(@LayoutRes int id) {
        super.setContentView(id);
        // Every call to setContentView(int), including a later one from a subclass, runs initView
        // again.
        initView();
    }

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 无注解时使用的布局ID
     *
     * @return 布局ID
     */
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches on each resume, not only the first one.
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter's onDestroy runs before its view is detached. The field is then
            // cleared so the destroyed activity no longer holds it.
            mPresenter.onDestroy();
            compositeDisposable.dispose();//取消订阅
            mPresenter.detachView();
            mPresenter = null;
        }
        // Checked with instanceof here, while exit() casts without a check and so needs an
        // XApplication.
        if (getApplication() instanceof XApplication) {
            ((XApplication) getApplication()).removeActivity(this);
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable e) {

    }


    /**
     * 退出app
     */
    protected void exit() {
        XApplication app = (XApplication) getApplication();
        // Calls the application's onTerminate directly from the activity.
        app.onTerminate();
    }

    public void setLiveLastData() {
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to X.rx().onActivityResult after the framework's own handling.
        X.rx().onActivityResult(requestCode, resultCode, data);
    }
}
