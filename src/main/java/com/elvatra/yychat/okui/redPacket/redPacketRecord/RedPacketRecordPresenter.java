/*
 * Presenter for the record screen; adds no behavior to BasePresenter.
 */
package com.elvatra.yychat.okui.redPacket.redPacketRecord;

import com.elvatra.yychat.base.BasePresenter;

public class RedPacketRecordPresenter extends BasePresenter<RedPacketRecordView> {

}
