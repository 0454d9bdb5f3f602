/*
 * Empty presenter for LiveDialogView, adding nothing to BasePresenter.
 */
package com.garnevio.ui.LiveDialog;

import com.elvatra.yychat.base.BasePresenter;

public class LiveDialogPresenter extends BasePresenter<LiveDialogView> {

}
