/*
 * Binds BasePresenter to MyPublishTaskDetailView and declares no members of its own.
 */
package com.garnevio.ui.newtask.myPublishTaskDetail;

import com.garnevio.base.BasePresenter;

public class MyPublishTaskDetailPresenter extends BasePresenter<MyPublishTaskDetailView> {
}
