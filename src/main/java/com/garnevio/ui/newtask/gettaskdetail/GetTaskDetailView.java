/*
 * View contract that GetTaskDetailActivity implements; it adds nothing to IBaseView.
 */
package com.garnevio.ui.newtask.gettaskdetail;

import com.elvatra.mvpframework.view.IBaseView;

public interface GetTaskDetailView extends IBaseView {
}
