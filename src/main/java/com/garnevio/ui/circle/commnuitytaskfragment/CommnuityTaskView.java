/*
 * Callback through which CommnuityTaskPresenter delivers the fetched task list to the fragment.
 */
package com.garnevio.ui.circle.commnuitytaskfragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.commnuitytaskfragment.data.CommnuityTaskBean;

import java.util.List;

public interface CommnuityTaskView extends IBaseView {
    void loadTaskListSuccess(List<CommnuityTaskBean> listBeans);
}
