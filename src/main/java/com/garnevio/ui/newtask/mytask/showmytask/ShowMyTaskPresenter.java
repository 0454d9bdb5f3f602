/*
 * Presenter for the task list; it adds nothing to BasePresenter beyond binding to ShowMyTaskView.
 */
package com.garnevio.ui.newtask.mytask.showmytask;

import com.garnevio.base.BasePresenter;

public class ShowMyTaskPresenter extends BasePresenter<ShowMyTaskView> {


}
