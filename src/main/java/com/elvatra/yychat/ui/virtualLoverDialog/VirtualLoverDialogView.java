package com.elvatra.yychat.ui.virtualLoverDialog;

import com.elvatra.mvpframework.view.IBaseView;

public interface VirtualLoverDialogView extends IBaseView {
}
