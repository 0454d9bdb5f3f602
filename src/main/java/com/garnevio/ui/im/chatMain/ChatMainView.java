/*
 * Empty view interface extending IBaseView; ChatMainActivity implements it.
 */
package com.garnevio.ui.im.chatMain;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChatMainView extends IBaseView {
}
