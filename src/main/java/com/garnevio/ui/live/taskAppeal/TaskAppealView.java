/*
 * Marker view contract for the task appeal screen; it declares no methods.
 */
package com.garnevio.ui.live.taskAppeal;

import com.elvatra.mvpframework.view.IBaseView;

public interface TaskAppealView extends IBaseView {
}
