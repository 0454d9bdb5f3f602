/*
 * Contract the profile presenter drives: it reads the target id through getuserId and pushes
 * profile data and friendship state back.
 */
package com.elvatra.yychat.uiold.contact.contactsInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.IYChatUserInfo;

public interface ContactsInfoView extends IBaseView {

      void setUserData(IYChatUserInfo userInfo);

      String getuserId();

      void setFriend(boolean isFriend);
}
