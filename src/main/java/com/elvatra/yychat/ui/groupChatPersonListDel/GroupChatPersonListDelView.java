/*
 * A view contract for the member removal screen that adds nothing beyond IBaseView.
 */
package com.elvatra.yychat.ui.groupChatPersonListDel;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatPersonListDelView extends IBaseView {

}
