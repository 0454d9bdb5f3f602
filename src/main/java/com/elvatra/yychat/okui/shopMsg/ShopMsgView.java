/*
 * Gives the presenter the recycler view that its paging controller fills.
 */
package com.elvatra.yychat.okui.shopMsg;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ShopMsgView extends IBaseView {
    XRecyclerView getRecyclerView();
}
