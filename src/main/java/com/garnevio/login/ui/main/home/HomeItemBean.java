/*
 * Item for the home lists: one of the three type constants below plus an optional BaseBean
 * payload, both handed to BaseItemBean.
 */
package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.ui.data.BaseBean;
import com.garnevio.baselibrary.ui.data.BaseItemBean;

public class HomeItemBean extends BaseItemBean {

    public static final int banner = 1;
    public static final int viewPager = 2;
    public static final int commodityList = 3;

    public HomeItemBean(int itemType, BaseBean data) {
        super(itemType, data);
    }
}
