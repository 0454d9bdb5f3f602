/*
 * Empty view contract that binds the member list screen to its presenter.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonList;

import com.elvatra.mvpframework.view.IBaseView;

public interface BestieRangeGroupChatPersonListView extends IBaseView {

}
