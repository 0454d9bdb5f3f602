/*
 * View contract that adds nothing to IBaseView, giving VideoWithGroupPresenter its view type.
 */
package com.elvatra.yychat.ui.videoWithGroup;

import com.elvatra.mvpframework.view.IBaseView;

public interface VideoWithGroupView extends IBaseView {
}
