/*
 * View contract for the image viewer; it adds nothing to BaseView.
 */
package com.garnevio.baselibrary.ui.showImgDetails;

import com.garnevio.baselibrary.mvp.BaseView;

public interface ShowImageDetailsView extends BaseView {

}
