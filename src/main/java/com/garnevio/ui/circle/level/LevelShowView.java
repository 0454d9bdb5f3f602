/*
 * Callback through which the presenter hands fetched level data to the screen.
 */
package com.garnevio.ui.circle.level;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.level.data.LevelShowMainBean;

public interface LevelShowView extends IBaseView {
    void loadSuccess(LevelShowMainBean levelShowMainBean);
}
