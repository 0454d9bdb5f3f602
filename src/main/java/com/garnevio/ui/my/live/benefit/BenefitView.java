/*
 * Carries one piece of text from BenefitPresenter for the screen to display.
 */
package com.garnevio.ui.my.live.benefit;

import com.elvatra.mvpframework.view.IBaseView;

public interface BenefitView extends IBaseView {
    public void getString( String String);
}
