/*
 * Callback contract through which InsterestTaskPresenter delivers the sign-in summary, which may
 * be null.
 */
package com.garnevio.ui.circle.insteresttaskfragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.CircleMainSignBean;

public interface InsterestTaskView extends IBaseView {
    public void loadSignInfoSuccess(CircleMainSignBean circleMainSignBean);
}
