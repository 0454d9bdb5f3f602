/*
 * Keeps the current IUserInfo in memory and persists it through SPUtils under the key "userInfo".
 * getUserInfo loads it lazily on first use, which needs setUserInfoClass to have been called so
 * read knows what class to build, and setUserInfo merges an incoming record with the stored one
 * and writes it back. isLogin requires both token and uid to be non-empty, and logOutAndStartLogin
 * clears the record and, when X names a login activity, sends the app to it.
 */
package com.elvatra.mvpframework.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.IUserInfo;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息控制类
 */
public class UserController<T extends IUserInfo> {

    public boolean isShowLoginAcitivty = false;

    /**
     * Created eagerly at class load; the raw type means callers get IUserInfo back, not T.
     */
    private static final UserController ourInstance = new UserController();
    private Class<T> userInfoClass;

    public static UserController getInstance() {
        return ourInstance;
    }


    private IUserInfo userInfo;
    /**
     * Static lock around the lazy read, so concurrent first calls to getUserInfo load from SPUtils
     * only once.
     */
    private static Object lock = new Object();
    private String lastName;

    private UserController() {

    }

    /**
     * After clearing and saving, getUserInfo reloads from SPUtils; if that read gives null, read
     * builds a fresh instance of the registered class, so the EventBus event can carry an empty
     * record rather than null.
     */
    public void logOut() {
        userInfo = null;
        save();
        getUserInfo();
        EventBus.getDefault().post(userInfo);
    }

    /**
     * 退出登录并且到登录页
     */
    public void logOutAndStartLogin() {
        // X.isLoginError is set before any other check, so while it stays true every later call,
        // such as a burst of 401 responses, does nothing, even after an early return below.
        if (!X.isLoginError) {
            X.isLoginError = true;
            userInfo = null;
            SPUtils.save("userInfo", "");
            Class loginActivity = X.getLoginActivity();
            if (loginActivity == null) {
                return;
            }
            // Does nothing if the login activity is already open; otherwise the last activity in
            // the list starts it, then every listed activity, that one included, is finished. With
            // no activities open nothing is launched.
            List<Activity> list = ((XApplication) X.app()).getActivities();
            for (Activity activity : list) {
                if (activity.getClass() == loginActivity) {
                    return;
                }
            }
            if (list.size() > 0) {
                Activity activity = list.get(list.size() - 1);
                Intent intent = new Intent(activity, loginActivity);
                activity.startActivity(intent);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).finish();
                }
            }
        }
    }

    public IUserInfo getUserInfo() {
        if (userInfo == null) {
            synchronized (lock) {
                if (userInfo == null) {
                    read();
                }
            }
        }
        return userInfo;
    }

    public void setUserInfo(IUserInfo info) {
        if (info == null) {
            this.userInfo = null;
        } else {
            if (this.userInfo != null) {  //如果当前用户信息存在，判断是否同一用户
                // Same uid keeps the old token when the new one is empty: stored uid 7 with token
                // abc plus incoming uid 7 with an empty token saves the incoming object with token
                // abc written into it.
                if (TextUtils.equals(this.userInfo.getUid(), info.getUid())) {
                    String token = this.userInfo.getToken();
                    if (TextUtils.isEmpty(info.getToken())) {  //同一用户，登录获取的token为空，则保存登录前的token
                        this.userInfo = info;
                        this.userInfo.setToken(token);
                    } else {  //同一用户，登录获取的token不为空，则直接保存新信息
                        this.userInfo = info;
                    }
                } else {  //不同的用户，则全新保存信息
                    this.userInfo = info;
                }
            } else {  //如果当前用户信息为null，则直接保存当前返回的信息
                this.userInfo = info;
            }
        }
        save();
    }

    /**
     * True only when a record exists and both its token and uid are non-empty.
     */
    public boolean isLogin() {
        if (getUserInfo() != null) {
            if (!TextUtils.isEmpty(getUserInfo().getToken()) && !TextUtils.isEmpty(getUserInfo().getUid())) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the state checked before any redirect, so false means the login flow was just
     * triggered, subject to the isLoginError guard.
     */
    public boolean notLoginToLogin() {
        boolean b = isLogin();
        if (!b) {
            logOutAndStartLogin();
        }
        return b;
    }

    //刷新用户信息
    public void refreshUserInfo(){

    }

    public void save() {
        SPUtils.save("userInfo", userInfo);
    }

    private void read() {
        if (userInfoClass == null) {
            LogUtil.e("请设置用户信息class  X.user().setUserInfoClass(class);");
        }
        // If nothing comes back, the no-argument constructor supplies a new instance; if that
        // fails the error is only printed and userInfo stays null, so getUserInfo returns null.
        userInfo = SPUtils.read("userInfo", userInfoClass);
        if (userInfo == null) {
            try {
                userInfo = userInfoClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs to be set before the first getUserInfo call; read only logs when it is missing.
     */
    public void setUserInfoClass(Class<T> userInfoClass) {
        this.userInfoClass = userInfoClass;
    }
}
