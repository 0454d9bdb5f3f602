/*
 * Marker view contract for the live notice dialog, adding nothing to IBaseView.
 */
package com.garnevio.ui.LiveDialog;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveDialogView extends IBaseView {

}
