/*
 * Callbacks a screen implements to receive a friend list and a page total, and to expose its
 * XRecyclerView.
 */
package com.elvatra.yychat.okui.addpeople;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.AllFriendsList;

import java.util.List;

public interface NewAddPeopleView extends IBaseView {
    void getList(List<AllFriendsList> items);
    void getPageTotl(int pageTotl);
    XRecyclerView getRecyclerView();
}
