/*
 * Empty presenter that adds nothing to XBasePresenter. VideoActivity creates one for its base
 * class.
 */
package com.garnevio.ui.newcircle.video;

import com.elvatra.mvpframework.presenter.XBasePresenter;

public class VideoPresenter extends XBasePresenter {
}
