/*
 * Presenter created by TaskMyFragment; it declares no members beyond its base class.
 */
package com.garnevio.ui.fragment.taskFragment.taskMy;

import com.garnevio.base.BasePresenter;

public class TaskMyPresenter extends BasePresenter<TaskMyView> {

}
