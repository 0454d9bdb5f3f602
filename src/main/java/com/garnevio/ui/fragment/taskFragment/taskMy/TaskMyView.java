/*
 * View contract implemented by TaskMyFragment; it declares nothing beyond IBaseView.
 */
package com.garnevio.ui.fragment.taskFragment.taskMy;

import com.elvatra.mvpframework.view.IBaseView;

public interface TaskMyView extends IBaseView {
}
