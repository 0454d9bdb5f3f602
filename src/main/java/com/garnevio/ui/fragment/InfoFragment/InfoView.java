/*
 * View contract that adds no methods beyond what IBaseView declares.
 */
package com.garnevio.ui.fragment.InfoFragment;

import com.elvatra.mvpframework.view.IBaseView;

public interface InfoView extends IBaseView {
}
