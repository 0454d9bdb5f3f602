/*
 * Callbacks the create-channel presenter uses to deliver the loaded channel list and report a
 * successful creation.
 */
package com.garnevio.ui.channel.createchannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.channel.createchannel.data.ParentChannelBean;

import java.util.List;

public interface CreateChannelView extends IBaseView {
    void getAllSuccess(List<ParentChannelBean> result);
    void createSuccess();
}
