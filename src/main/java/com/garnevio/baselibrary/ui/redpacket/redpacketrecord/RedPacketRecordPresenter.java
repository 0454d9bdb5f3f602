/*
 * Presenter for the record screen, adding nothing to BasePresenter's behaviour.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class RedPacketRecordPresenter extends BasePresenter<RedPacketRecordView> {
}
