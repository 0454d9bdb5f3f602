/*
 * Binds BasePresenter to MemberExamineView and declares no members of its own.
 */
package com.garnevio.ui.newtask.membermanager.teammember.examine;

import com.garnevio.base.BasePresenter;

public class MemberExaminePresenter   extends BasePresenter<MemberExamineView> {
}
