/*
 * Wraps each subclass layout in a shared frame that holds an optional title bar, a content area
 * with an error view stacked on top, and an optional navigation bar. onCreate sets dark status-bar
 * icons and calls the overridden setContentView(getLayout()). It then calls initView, initListener
 * and initData in that order, so subclasses can look up views from their own layout in initView. A
 * static field keeps the latest activity that was created, resumed or given a new intent. The
 * static showTips uses that activity to host a dialog, and every path through showTips ends in
 * loginOut. The class also has helpers to switch between the content and error views and to show
 * fragments by tag.
 */
package com.garnevio.baselibrary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.interfaces.INavigationBar;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.widget.DeftErrorView;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.garnevio.baselibrary.utils.UserInfoUtils;
import com.garnevio.baselibrary.websocket.WebSocketManager;
import com.garnevio.baselibrary.websocket.event.WebSocketLinkFailureSignOutAppEvent;

import java.util.List;

import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, onResume, onNewIntent and setContentView. showTips uses it as the dialog
     * context.
     */
    public static Activity mAcitivty;
    protected FrameLayout libs_content_fl;
    protected RelativeLayout libs_titlebar_rl;
    protected INavigationBar mINavigationBar;
    protected ITitleBar mITitleBar;
    protected RelativeLayout libs_navigationbar_rl;
    private View content;
    private View errorView;

    @Override
    protected void onResume() {
        super.onResume();
        mAcitivty = this;
    }

    /**
     * With no recorded activity, or one that is finishing, this logs out at once. Otherwise both
     * dialog buttons dismiss the dialog and call loginOut, so either choice gives the same result.
     */
    public static void showTips() {
        if (mAcitivty == null || mAcitivty.isFinishing()) {
            loginOut();
        } else {
            TipsDialog tipsDialog = new TipsDialog(mAcitivty);
            tipsDialog.showListener("提示", new SpannableStringBuilder("您的账号已在其他设备上登录,请确认是否您本人操作。若不是,请及时修改密码"), "退出", "修改密码", 2, "#222222", "#FF657F", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                    loginOut();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                    loginOut();
                }
            });
        }
    }

    /**
     * The local logout, which returns to login and closes the socket, runs in onNext and also in
     * the error callbacks, so a failed request still ends the local session.
     */
    public static void loginOut() {
        HostApi hostApi = BaseApi.createApi(HostApi.class);
        String imUserId = UserInfoManager.getUserInfo().getImUserId();
        BaseApi.request(hostApi.loginout(imUserId, "android"), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                UserInfoUtils.getInstance().logOutAndStartLogin();
                WebSocketManager.getinstace().close();
            }

            @Override
            public void onError(Throwable throwable) {
                UserInfoUtils.getInstance().logOutAndStartLogin();
                WebSocketManager.getinstace().close();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {
                UserInfoUtils.getInstance().logOutAndStartLogin();
                WebSocketManager.getinstace().close();
            }
        });
    }


    /**
     * Ignores its argument and always passes portrait, so any orientation request, from a subclass
     * or the framework, leaves the screen in portrait.
     */
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAcitivty = this;
        StatusBarUtil.setStatusIconDark(this, true);
        // Calls the override below, so the subclass layout is placed in the base frame before
        // initView looks up its views.
        setContentView(getLayout());
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mAcitivty = this;
    }

    /**
     * The three hooks run before anything is inflated, so a subclass override cannot rely on
     * fields set in initView. A bar hook that returns null leaves that container empty.
     * buildErrView must not return null, because it is added to the frame here and its visibility
     * is toggled later.
     */
    @Override
    public void setContentView(int layoutResID) {
        mAcitivty = this;
        mITitleBar = buildTitleBar();
        mINavigationBar = buildNavigationBar();
        errorView = buildErrView();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.libs_activity_base, null);
        libs_titlebar_rl = inflate.findViewById(R.id.libs_titlebar_rl);
        libs_content_fl = inflate.findViewById(R.id.libs_content_fl);
        libs_navigationbar_rl = inflate.findViewById(R.id.libs_navigationbar_rl);
        content = View.inflate(getContext(), layoutResID, null);

        if (mITitleBar != null) {
            libs_titlebar_rl.addView(mITitleBar.getView(), mITitleBar.getViewLayoutParams());
        }

        // Order matters: the error view is added after the content in the FrameLayout, so it draws
        // on top when both are visible.
        libs_content_fl.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        libs_content_fl.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (mINavigationBar != null) {
            libs_navigationbar_rl.addView(mINavigationBar.getView(), mINavigationBar.getViewLayoutParams());
        }
        super.setContentView(inflate);
        // Starts with the content visible and the error view gone.
        showContentView();
    }


    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();


    /**
     * @param event 多次连接失败后提示并退出应用
     */
    public void onWebSocketLinkFailureSignOutAppEvent(WebSocketLinkFailureSignOutAppEvent event) {

        // The cancel button only closes the dialog. The confirm button also finishes every
        // activity tracked by ActivityManager.
        TipsDialog tipsDialog = new TipsDialog(getContext());
        tipsDialog.showListener("提示", "多次连接网络失败,即将退出app,请重新进入", "", "知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                ActivityManager.getInstance().finishAllActivity();
            }
        });

    }

    /**
     * Hides every fragment the manager holds, then adds the given fragment to container id under
     * tag, or, if that tag already exists, shows the existing fragment and ignores the one passed
     * in. Returns whether the tag already existed: a first call with "home" returns false, and a
     * later call returns true and reuses the earlier instance. The hiding loop stops at the first
     * null entry.
     */
    protected boolean showFragment(int id, Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment1 : fragments) {
            if (fragment1 == null) {
                break;
            }
            transaction.hide(fragment1);
        }

        boolean isHas;
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(id, fragment, tag);
            isHas = false;
        } else {
            transaction.show(supportFragmentManager.findFragmentByTag(tag));
            isHas = true;
        }
        // commit() is asynchronous, so the change is not visible as soon as this method returns.
        transaction.commit();
        return isHas;
    }


    /**
     * 显示内容界面
     */
    public void showContentView() {
        // Depends on fields that setContentView assigns, so it must not be called before
        // setContentView has run.
        content.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 显示错误界面
     */
    public void showErrView() {
        errorView.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    /**
     * Default error view. Subclasses may override it, but it runs during setContentView, before
     * initView.
     */
    public View buildErrView() {
        return new DeftErrorView(getContext());
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also passed to GarneVioManager.rx() after the framework handles it.
        GarneVioManager.rx().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The default null means no title bar is added. buildNavigationBar below follows the same
     * rule.
     */
    protected ITitleBar buildTitleBar() {
        return null;
    }

    protected INavigationBar buildNavigationBar() {
        return null;
    }

    /**
     * This activity is the Context used for inflating layouts and building dialogs.
     */
    protected Context getContext() {
        return this;
    }

}
