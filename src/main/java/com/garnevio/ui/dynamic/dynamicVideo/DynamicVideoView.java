package com.garnevio.ui.dynamic.dynamicVideo;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 动态视频播放项
 */

public interface DynamicVideoView extends IBaseView {

}
