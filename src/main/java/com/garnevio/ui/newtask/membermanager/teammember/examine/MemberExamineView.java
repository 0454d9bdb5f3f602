/*
 * View contract for this screen, adding nothing beyond IBaseView.
 */
package com.garnevio.ui.newtask.membermanager.teammember.examine;

import com.elvatra.mvpframework.view.IBaseView;

public interface MemberExamineView  extends IBaseView {
}
