/*
 * Holds the current user's UserInfoEntity in one process-wide instance, backed by SpUtils storage
 * under the key "userInfo". Reads go through getUserInfo, which reloads from storage while the
 * in-memory copy is missing or has no id. setUserInfo and the logout methods change memory and
 * storage together. backToLogin and logOutAndStartLogin open the login activity registered with
 * GarneVioManager from the topmost tracked activity and then finish the tracked activities.
 */
package com.garnevio.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.app.ActivityManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;

import java.util.List;

public class UserInfoUtils {
    private UserInfoEntity userInfo;
    private static Object lock = new Object();
    private static final UserInfoUtils ourInstance = new UserInfoUtils();
    public static UserInfoUtils getInstance() { return ourInstance; }

    private UserInfoUtils() {
    }

    /**
     * Reloads under the shared lock in two cases: when nothing is in memory, and when the cached
     * entity has an empty id, as after the read fallback. If storage has nothing and reflection
     * succeeds, the result is an empty entity rather than null.
     */
    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {//内存中没有用户信息时从本地读取
            synchronized (lock) {
                if (userInfo == null) {
                    read();
                }
            }
        } else {
            synchronized (lock) {
                if (StrUtils.isEmpty(userInfo.getId())) {
                    read();
                }
            }
        }
         return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        if(userInfo==null){
            this.userInfo=null;
        }else {
            // For the same id, an incoming entity with an empty token keeps the old token. Stored
            // id 7 with token "t1" plus incoming id 7 with token "" yields id 7 with token "t1". A
            // different id, or no entity in memory, replaces the entity whole.
            if(this.userInfo!=null&&TextUtils.equals(this.userInfo.getId(),userInfo.getId())){
                String token=this.userInfo.getToken();
                if(TextUtils.isEmpty(userInfo.getToken())){
                    this.userInfo=userInfo;
                    this.userInfo.setToken(token);
                }else {
                    this.userInfo=userInfo;
                }
            } else {
                this.userInfo=userInfo;
            }
        }
        // Runs for null too, so clearing the user also writes the null value to storage.
        save();
    }

    public boolean isLogin(){
        // Logged in means an entity with both a token and an id. getUserInfo may reload from
        // storage on each of its calls here.
        return getUserInfo()!=null&&!TextUtils.isEmpty(getUserInfo().getToken())&&!TextUtils.isEmpty(getUserInfo().getId());
    }

    public void save() {
        SpUtils.save("userInfo", userInfo);
    }

    private void read() {
        userInfo = SpUtils.read("userInfo", UserInfoEntity.class);
        if (userInfo == null) {
            try {
                // Falls back to an empty entity so that getUserInfo returns an object even when
                // nothing is stored.
                userInfo=UserInfoEntity.class.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores an empty entity instead of removing the key. Because memory is now null, the next
     * getUserInfo reloads.
     */
    public void loginOut() {
        userInfo = null;
        SpUtils.save("userInfo", new UserInfoEntity());
    }

    /**
     * 如果存在登录页面activity，打开登录页并关闭其他所有activity
     * 否则什么也不做
     */
    public void backToLogin() {
        //获取登录的activity
        Class<? extends Activity> loginActivity = GarneVioManager.getLoginActivity();
        if (loginActivity != null) {
            //从最上层的activity打开登录页，再关闭栈中所有activity
            List<Activity> activityList = ActivityManager.getActivityStack();
            Log.i("lpk", activityList.toString());
            if (activityList.size() > 0) {
                // The last entry is the activity the login page is launched from. Every activity
                // in the list, including that one, is then finished.
                Activity before = activityList.get(activityList.size() - 1);
                before.startActivity(new Intent(before, loginActivity));

                for (int i = 0; i < activityList.size(); i++) {
                    activityList.get(i).finish();
                }
            }
        }

    }

    /**
     * Combines loginOut with backToLogin: clears the user in memory and storage, then opens the
     * login activity the same way.
     */
    public void logOutAndStartLogin() {
        userInfo = null;
        SpUtils.save("userInfo", new UserInfoEntity());
        //获取登录的activity
        Class<? extends Activity> loginActivity = GarneVioManager.getLoginActivity();
        if (loginActivity != null) {
            //从最上层的activity打开登录页，再关闭栈中所有activity
            List<Activity> activityList = ActivityManager.getActivityStack();
            Log.i("lpk", activityList.toString());
            if (activityList.size() > 0) {
                Activity before = activityList.get(activityList.size() - 1);
                before.startActivity(new Intent(before, loginActivity));

                for (int i = 0; i < activityList.size(); i++) {
                    activityList.get(i).finish();
                }
            }
        }
    }

    public void refreshUserInfo() {
    }
}
