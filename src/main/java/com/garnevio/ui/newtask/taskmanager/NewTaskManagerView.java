/*
 * View contract for the task manager screen, adding no methods to IBaseView.
 */
package com.garnevio.ui.newtask.taskmanager;

import com.elvatra.mvpframework.view.IBaseView;

public interface NewTaskManagerView extends IBaseView {
}
