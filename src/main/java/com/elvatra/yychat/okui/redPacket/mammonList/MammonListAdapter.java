/*
 * Adapter subclass that always reports zero items and keeps its own MammonListHolder instance in a
 * field.
 */
package com.elvatra.yychat.okui.redPacket.mammonList;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

public class MammonListAdapter extends XRecyclerViewAdapter {

    private MammonListHolder mammonListHolder=new MammonListHolder();

    @Override
    public int getItemCount() {
        return 0;
    }
}
