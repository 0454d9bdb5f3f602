package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.sendredpacketrecordfragment;

import com.garnevio.baselibrary.data.SendRedPacketRecordBean;
import com.garnevio.baselibrary.mvp.BaseView;

public interface SendRedPacketRecordFragmentView extends BaseView {
    /**
     * Receives each page of sent records, including header totals and the total page count.
     */
    void sendRedPacketRecordReturn(SendRedPacketRecordBean data);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
