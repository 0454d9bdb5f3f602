/*
 * Empty view interface extending IBaseView; ChatPresenter is typed against it.
 */
package com.garnevio.ui.im.chat;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChatView extends IBaseView {
}
