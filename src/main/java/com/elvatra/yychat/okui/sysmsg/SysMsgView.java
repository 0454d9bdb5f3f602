/*
 * View contract the presenter uses to reach the list it pages into.
 */
package com.elvatra.yychat.okui.sysmsg;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface SysMsgView extends IBaseView {

    XRecyclerView getRecyclerView();
}
