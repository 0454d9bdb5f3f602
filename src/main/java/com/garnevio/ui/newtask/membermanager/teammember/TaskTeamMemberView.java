/*
 * View contract TaskTeamMemberActivity implements, adding nothing to IBaseView.
 */
package com.garnevio.ui.newtask.membermanager.teammember;

import com.elvatra.mvpframework.view.IBaseView;

public interface TaskTeamMemberView extends IBaseView {
}
