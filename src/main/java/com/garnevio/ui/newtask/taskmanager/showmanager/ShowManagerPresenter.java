/*
 * Presenter for one task-state page, adding nothing to its base presenter.
 */
package com.garnevio.ui.newtask.taskmanager.showmanager;

import com.garnevio.base.BasePresenter;

public class ShowManagerPresenter extends BasePresenter<ShowManagerView> {

}
