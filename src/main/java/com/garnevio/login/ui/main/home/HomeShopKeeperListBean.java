/*
 * Shop-keeper list item. Only the ordinary type is defined, and BaseItemBean stores the payload.
 */
package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.ui.data.BaseBean;
import com.garnevio.baselibrary.ui.data.BaseItemBean;

public class HomeShopKeeperListBean extends BaseItemBean {
    public static final int ordinary = 1;

    public HomeShopKeeperListBean(int itemType, BaseBean data) {
        super(itemType, data);
    }
}
