package com.elvatra.yychat.ui.virtualLoverDialog;

import com.elvatra.yychat.base.BasePresenter;

public class VirtualLoverDialogPresenter extends BasePresenter<VirtualLoverDialogView> {
}
