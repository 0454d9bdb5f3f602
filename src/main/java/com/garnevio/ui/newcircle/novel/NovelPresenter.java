/*
 * Empty presenter that adds nothing to XBasePresenter. NovelActivity creates one for its base
 * class.
 */
package com.garnevio.ui.newcircle.novel;

import com.elvatra.mvpframework.presenter.XBasePresenter;

public class NovelPresenter extends XBasePresenter {
}
