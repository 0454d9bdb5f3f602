/*
 * Presenter for GetTaskDetailView; it adds no members to BasePresenter.
 */
package com.garnevio.ui.newtask.gettaskdetail;

import com.garnevio.base.BasePresenter;

public class GetTaskDetailPresenter extends BasePresenter<GetTaskDetailView> {
}
