/*
 * Empty presenter bound to MakeFriendsView that adds nothing to BasePresenter.
 */
package com.garnevio.ui.fragment.makeFriends;

import com.garnevio.base.BasePresenter;

public class MakeFriendsPresenter extends BasePresenter<MakeFriendsView> {
}
