/*
 * Empty view interface extending IBaseView; PayOpenPresenter is typed against it.
 */
package com.garnevio.ui.im.payOpen;

import com.elvatra.mvpframework.view.IBaseView;

public interface PayOpenView extends IBaseView {
}
