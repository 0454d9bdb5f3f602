/*
 * View contract for the short-video screen that adds nothing to IBaseView.
 */
package com.garnevio.ui.fragment.shortVideo;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShortVideoView extends IBaseView {

}
