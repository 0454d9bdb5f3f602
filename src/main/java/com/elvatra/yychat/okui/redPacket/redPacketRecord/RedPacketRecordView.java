/*
 * View contract for the record screen, adding nothing beyond IBaseView.
 */
package com.elvatra.yychat.okui.redPacket.redPacketRecord;

import com.elvatra.mvpframework.view.IBaseView;

public interface RedPacketRecordView extends IBaseView {
}
