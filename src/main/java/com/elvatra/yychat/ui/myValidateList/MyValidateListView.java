/*
 * View contract for the friend-request screen, adding nothing to IBaseView.
 */
package com.elvatra.yychat.ui.myValidateList;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyValidateListView extends IBaseView {
}
