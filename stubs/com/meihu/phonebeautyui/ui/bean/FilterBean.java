// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): a filter picked in the panel.
package com.meihu.phonebeautyui.ui.bean;

import com.meihu.phonebeautyui.ui.enums.FilterEnum;

public class FilterBean {
    private final FilterEnum filterEnum;
    private final String mFilterName;

    public FilterBean(FilterEnum filterEnum, String name) {
        this.filterEnum = filterEnum;
        this.mFilterName = name;
    }

    public FilterEnum getFilterEnum() { return filterEnum; }
    public String getmFilterName() { return mFilterName; }
}
