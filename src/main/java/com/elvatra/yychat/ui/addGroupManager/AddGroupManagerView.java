/*
 * Empty view contract for the category screen, adding nothing to IBaseView.
 */
package com.elvatra.yychat.ui.addGroupManager;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddGroupManagerView extends IBaseView {
}
