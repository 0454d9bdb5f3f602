/*
 * Callbacks through which the notice presenter returns loaded text and signals a completed save.
 */
package com.garnevio.ui.newlive.notice;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.newlive.notice.bean.ChannelNoticeBean;

public interface ChannelNoticeView extends IBaseView {
    void setLoadData(ChannelNoticeBean bean);
    void saveSuccess();
}
