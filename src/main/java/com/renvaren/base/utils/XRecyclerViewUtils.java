package com.renvaren.base.utils;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

/**
 * XRecyclerView工具
 */
public class XRecyclerViewUtils {
    public static int getPosition(XRecyclerView xRecyclerView, Object item) {
        return getPosition(xRecyclerView, item, 0);
    }

    /**
     * @return the item's index in the adapter's section type, -1 when absent
     */
    public static int getPosition(XRecyclerView xRecyclerView, Object item, int type) {
        return xRecyclerView.getAdapter().getData(type).indexOf(item);
    }
}
