/*
 * Presenter for the friend search screen; it adds nothing to BasePresenter.
 */
package com.elvatra.yychat.okui.myFriendSearch;

import com.elvatra.yychat.base.BasePresenter;

public class MyFriendSearchPresenter extends BasePresenter<MyFriendSearchView> {

}
