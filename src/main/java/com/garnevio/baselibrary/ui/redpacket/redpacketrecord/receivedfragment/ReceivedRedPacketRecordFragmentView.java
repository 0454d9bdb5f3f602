package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.receivedfragment;

import com.garnevio.baselibrary.data.GiveRedPacketRecordBean;
import com.garnevio.baselibrary.mvp.BaseView;

public interface ReceivedRedPacketRecordFragmentView  extends BaseView {
    /**
     * Called once per loaded page. The fragment's nowPage decides whether the rows replace the
     * list or are appended.
     */
    void setGiveRedPacketRecord(GiveRedPacketRecordBean data);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
