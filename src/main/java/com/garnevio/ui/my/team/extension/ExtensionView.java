/*
 * Contract through which ExtensionPresenter delivers the loaded commission totals to the screen.
 */
package com.garnevio.ui.my.team.extension;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ExtensionCommissionEntity;

public interface ExtensionView extends IBaseView {
    void getDate(ExtensionCommissionEntity mDate);
}
