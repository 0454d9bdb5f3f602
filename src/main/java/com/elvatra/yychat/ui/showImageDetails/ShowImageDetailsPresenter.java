package com.elvatra.yychat.ui.showImageDetails;

import com.elvatra.yychat.base.BasePresenter;

/**
 * The image viewer needs no data from the server; pages and saving are handled by the screen.
 */
public class ShowImageDetailsPresenter extends BasePresenter<ShowImageDetailsView> {
}
