/*
 * Receives the channel notice and introduction text from AffichePresenter for display.
 */
package com.garnevio.ui.live;

import com.elvatra.mvpframework.view.IBaseView;

public interface AfficheView extends IBaseView {
    void setAffiche(String affiche);
    void setIntroduce(String introduce);



}
