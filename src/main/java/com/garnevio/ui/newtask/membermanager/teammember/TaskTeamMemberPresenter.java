/*
 * Presenter typed to TaskTeamMemberView; TaskTeamMemberActivity creates it in createPresenter.
 */
package com.garnevio.ui.newtask.membermanager.teammember;

import com.garnevio.base.BasePresenter;

public class TaskTeamMemberPresenter extends BasePresenter<TaskTeamMemberView> {
}
