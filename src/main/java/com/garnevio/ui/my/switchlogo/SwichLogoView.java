/*
 * Single callback that delivers the JobEntity list fetched by the presenter to the screen.
 */
package com.garnevio.ui.my.switchlogo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.JobEntity;

import java.util.List;

public interface SwichLogoView extends IBaseView {
    void setData(List<JobEntity> data);
}
