/*
 * Presenter for the image viewer Activity; it adds nothing to BasePresenter.
 */
package com.garnevio.baselibrary.ui.showImgDetails;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class ShowImageDetailsPresenter extends BasePresenter<ShowImageDetailsView> {
}
