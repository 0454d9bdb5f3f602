/*
 * Marker view for the member-removal screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel;

import com.elvatra.mvpframework.view.IBaseView;

public interface BestieRangeGroupChatPersonListDelView extends IBaseView {

}
