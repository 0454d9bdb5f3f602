/*
 * Treats the user as a tourist when no user info or no user id is stored, and then opens the login
 * entry activity. It looks that activity up by class name at run time, so this library holds no
 * compile-time reference to it. The result stays true even if the class cannot be found.
 */
package com.garnevio.baselibrary.utils;

import android.content.Context;

import com.garnevio.baselibrary.manager.UserInfoManager;

public class TouristManager {
    public static  boolean  checkIsTourist(Context mContext){
        boolean isTourist=false;
        if(UserInfoManager.getUserInfo()==null|| StrUtils.isEmpty(UserInfoManager.getUserInfo().getId())){//当前还未登陆
            isTourist=true;
            //弹出游客登陆页面
            try {
                ActivityStartUtils.startActivity(mContext, Class.forName("com.garnevio.login.ui.nologinmain.NoLoginMainActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return  isTourist;
    }
}
