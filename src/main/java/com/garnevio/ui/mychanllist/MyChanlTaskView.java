/*
 * Contract both channel list activities implement to receive the fetched list.
 */
package com.garnevio.ui.mychanllist;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MyChalEntity;

import java.util.List;

public interface MyChanlTaskView extends IBaseView {
    void setChanlList(List<MyChalEntity> data);
}
