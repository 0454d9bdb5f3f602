/*
 * View contract for the label screen, declaring nothing beyond IBaseView.
 */
package com.garnevio.ui.my.personalitylabel;

import com.elvatra.mvpframework.view.IBaseView;

public interface PersonalitylabelView extends IBaseView {
}
