/*
 * View contract for the task detail screen, adding nothing beyond IBaseView.
 */
package com.garnevio.ui.newtask.myPublishTaskDetail;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyPublishTaskDetailView extends IBaseView {


}
