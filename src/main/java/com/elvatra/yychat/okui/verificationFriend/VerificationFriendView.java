/*
 * Callbacks the presenter uses after an accepted or refused request.
 */
package com.elvatra.yychat.okui.verificationFriend;

import com.elvatra.mvpframework.view.IBaseView;

public interface VerificationFriendView extends IBaseView {

    void agreeToAdd();

    void isSuccess();

}
