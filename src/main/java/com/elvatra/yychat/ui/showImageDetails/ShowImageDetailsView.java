/*
 * Marker view for the image viewer screen; it declares no callbacks.
 */
package com.elvatra.yychat.ui.showImageDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShowImageDetailsView extends IBaseView {
}
