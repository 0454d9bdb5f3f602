/*
 * Contract the manager-list presenter uses to push the total count and role type, and to obtain
 * the recycler view its paging controller drives.
 */
package com.garnevio.ui.channel.admintorList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AdmintorListView extends IBaseView {

    void setNum(String num);
    void setType(String type);

    XRecyclerView getRecyclerView();

}
