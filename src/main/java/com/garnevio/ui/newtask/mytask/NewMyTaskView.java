/*
 * View contract for the tabbed task screen, adding nothing beyond IBaseView.
 */
package com.garnevio.ui.newtask.mytask;

import com.elvatra.mvpframework.view.IBaseView;

public interface NewMyTaskView  extends IBaseView {
}
