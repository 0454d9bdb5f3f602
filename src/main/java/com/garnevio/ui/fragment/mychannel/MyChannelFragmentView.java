/*
 * Callbacks through which MyChannelFragmentPresener hands over the type-4 list (setData) and the
 * type-5 list (setMjData).
 */
package com.garnevio.ui.fragment.mychannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.MyChanlEntity;

import java.util.List;

public interface MyChannelFragmentView extends IBaseView {
    void setData(List<MyChanlEntity> data);
    void setMjData(List<MyChanlEntity> data);
}
