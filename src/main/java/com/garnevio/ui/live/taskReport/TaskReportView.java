/*
 * Empty contract; the report presenter calls nothing on its screen through it.
 */
package com.garnevio.ui.live.taskReport;

import com.elvatra.mvpframework.view.IBaseView;

public interface TaskReportView extends IBaseView {
}
