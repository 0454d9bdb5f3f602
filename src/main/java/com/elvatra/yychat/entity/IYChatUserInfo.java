/*
 * Extends the framework's user-info contract with chat profile getters and setters, and redeclares
 * getPfUserId and setPfUserId from the parent.
 */
package com.elvatra.yychat.entity;

import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.model.IUserInfo;

public interface IYChatUserInfo extends IUserInfo {

    String getAge();

    String getHeadImg();

    String getName();

    SexEnum getSex();

    void setAge(String age);

    void setHeadImg(String headImg);

    void setName(String name);

    void setSex(SexEnum sex);

    // 支付密码
    String getPayPwd();

    // 社区用户id
    @Override
    String getPfUserId();

    @Override
    void setPfUserId(String pfUserId);

    String getLogo();

    // 签名
    String getRemarks();

    // 昵称
    String getNickName();

    // 地址
    String getLocationAddress();

    /**
     * Returns the chat account id, which is kept apart from the community user id that getPfUserId
     * returns.
     */
    String getYChatImId();

}
