/*
 * Marker view interface for the map screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.uiold.mapShow;

import com.elvatra.mvpframework.view.IBaseView;

public interface IMapShowView extends IBaseView {
}
