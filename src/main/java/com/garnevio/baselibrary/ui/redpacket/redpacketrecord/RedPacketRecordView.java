/*
 * View contract for the record screen, declaring nothing beyond BaseView.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord;

import com.garnevio.baselibrary.mvp.BaseView;

public interface RedPacketRecordView  extends BaseView {
}
