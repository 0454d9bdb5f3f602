/*
 * Callbacks the channel-publishing presenter uses to report an unauthorized user and deliver the
 * gift list.
 */
package com.garnevio.ui.publish.publishChanl;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AuthStateEntity;
import com.garnevio.entity.channel.GiftEntity;

import java.util.List;

public interface PublishChanlView extends IBaseView {
    void  uncertified(AuthStateEntity entity);
    void setData(List<GiftEntity> data);
}
