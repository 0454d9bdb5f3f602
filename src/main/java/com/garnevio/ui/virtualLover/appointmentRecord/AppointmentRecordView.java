/*
 * Contract that lets the presenter reach the activity's recycler view for paging.
 */
package com.garnevio.ui.virtualLover.appointmentRecord;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AppointmentRecordView extends IBaseView {
    XRecyclerView getRecyclerView();
}
