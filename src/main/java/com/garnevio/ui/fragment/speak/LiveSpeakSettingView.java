/*
 * View contract for the speak-setting fragment, with no methods beyond IBaseView.
 */
package com.garnevio.ui.fragment.speak;

import com.elvatra.mvpframework.view.IBaseView;

public interface LiveSpeakSettingView extends IBaseView{

}
