/*
 * View contract for the channel screen, adding nothing beyond the base view interface.
 */
package com.garnevio.ui.channel.channel;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChannelView extends IBaseView {
    
}
