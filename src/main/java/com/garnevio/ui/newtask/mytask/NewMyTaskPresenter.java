/*
 * Binds BasePresenter to NewMyTaskView and declares no members of its own.
 */
package com.garnevio.ui.newtask.mytask;

import com.garnevio.base.BasePresenter;

public class NewMyTaskPresenter  extends BasePresenter<NewMyTaskView> {
}
