/*
 * View contract for the location map screen, declaring no callbacks.
 */
package com.elvatra.yychat.ui.sendLocationMap;

import com.elvatra.mvpframework.view.IBaseView;

public interface SendLocationMapView extends IBaseView {


}
