/*
 * View contract for the security-question screen; adds nothing to IBaseView.
 */
package com.garnevio.ui.other.setupProblem;

import com.elvatra.mvpframework.view.IBaseView;

public interface SetupProblemView extends IBaseView {
}
