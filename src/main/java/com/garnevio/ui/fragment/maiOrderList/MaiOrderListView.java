/*
 * Callbacks through which the presenter updates the fragment's bottom bar.
 */
package com.garnevio.ui.fragment.maiOrderList;

import com.elvatra.mvpframework.view.IBaseView;

public interface MaiOrderListView  extends IBaseView {
    void setSpeakStatus(int status);

    void setBanStatus(boolean status);

    void notifyBottom();
}
