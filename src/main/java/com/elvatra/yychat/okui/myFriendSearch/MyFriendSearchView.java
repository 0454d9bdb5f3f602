/*
 * View contract for the friend search screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.okui.myFriendSearch;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyFriendSearchView extends IBaseView {

}
