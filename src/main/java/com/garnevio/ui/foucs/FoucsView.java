/*
 * View contract that adds no methods beyond what IBaseView declares.
 */
package com.garnevio.ui.foucs;

import com.elvatra.mvpframework.view.IBaseView;

public interface FoucsView extends IBaseView{
}
