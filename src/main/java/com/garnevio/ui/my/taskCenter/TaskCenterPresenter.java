/*
 * Presenter for the task center screen; init ignores the intent and the class holds no state.
 */
package com.garnevio.ui.my.taskCenter;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class TaskCenterPresenter extends BasePresenter<TaskCenterView> {
    @Override
    public void init(Intent intent) {

    }
}
