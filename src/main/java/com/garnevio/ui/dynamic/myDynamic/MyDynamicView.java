/*
 * Lets the presenter ask its screen which user's posts to load.
 */
package com.garnevio.ui.dynamic.myDynamic;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyDynamicView extends IBaseView {

    String getImUserId();
}
