/*
 * Presenter for the security-question screen; it declares no members.
 */
package com.garnevio.ui.other.setupProblem;

import com.garnevio.base.BasePresenter;

public class SetupProblemPresenter extends BasePresenter<SetupProblemView> {
}
