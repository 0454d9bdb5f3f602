/*
 * A marker contract for the team-order screen that adds nothing beyond IBaseView.
 */
package com.garnevio.ui.my.team.teamOrder;

import com.elvatra.mvpframework.view.IBaseView;

public interface TeamOrderView extends IBaseView{

}
