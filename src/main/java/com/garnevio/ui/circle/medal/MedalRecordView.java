/*
 * View contract for the medal record screen, adding nothing to IBaseView.
 */
package com.garnevio.ui.circle.medal;

import com.elvatra.mvpframework.view.IBaseView;

public interface MedalRecordView extends IBaseView {
}
