package com.elvatra.yychat.uiold.group.applyGroup;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * No methods. The presenter only shows toasts and finishes the activity.
 */
public interface ApplyGroupView extends IBaseView {
}
