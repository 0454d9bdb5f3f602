/*
 * View contract for the introduction editor; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.ui.groupChatIntroduce;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupChatIntroduceView extends IBaseView {

}
