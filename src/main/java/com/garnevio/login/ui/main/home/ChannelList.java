/*
 * Row item for HomeChannelAdapter: the item type and BaseBean payload go to BaseItemBean, and
 * channel (1) is the type that adapter maps to its layout.
 */
package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.ui.data.BaseBean;
import com.garnevio.baselibrary.ui.data.BaseItemBean;

public class ChannelList extends BaseItemBean {

    public static final int channel = 1;

    public ChannelList ( int itemType, BaseBean itemData ) {
        super( itemType, itemData );
    }

    String content ;

    public String getContent () {
        return content;
    }

    public void setContent ( String content ) {
        this.content = content;
    }
}
