package com.garnevio.ui.dynamic.dynamicMessage;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 动态消息
 */

public interface DynamicMessageView extends IBaseView {

}
