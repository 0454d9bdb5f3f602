/*
 * Casts X.user().getUserInfo() to UserInfoEntity; a value of any other type throws
 * ClassCastException.
 */
package com.garnevio.common;

import com.elvatra.mvpframework.X;
import com.garnevio.entity.UserInfoEntity;

public class UserInfoUtil {
    public static UserInfoEntity getUserInfo(){
        return (UserInfoEntity) X.user().getUserInfo();
    }
}
