/*
 * Presenter for the task manager screen, adding nothing beyond its base presenter.
 */
package com.garnevio.ui.newtask.taskmanager;

import com.garnevio.base.BasePresenter;

public class NewTaskManagerPresenter extends BasePresenter<NewTaskManagerView> {
}
