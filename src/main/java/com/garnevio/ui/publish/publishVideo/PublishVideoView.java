/*
 * View contract for the recorder launcher, adding nothing to the base view interface.
 */
package com.garnevio.ui.publish.publishVideo;

import com.elvatra.mvpframework.view.IBaseView;

public interface PublishVideoView extends IBaseView {

}
