/*
 * Static helpers for the current user's UserInfoEntity. Reading goes through the manager's user
 * object, and saving writes directly to SpUtils.
 */
package com.garnevio.baselibrary.manager;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.garnevio.baselibrary.utils.SpUtils;

public class UserInfoManager {
    public static UserInfoEntity getUserInfo(){
        return GarneVioManager.user().getUserInfo();
    }

    /**
     * Saves under the "userInfo" key. Reads go through GarneVioManager.user().
     */
    public static void UpdateUserInfo(UserInfoEntity info){
        SpUtils.save("userInfo",info);
    }
}
