/*
 * Callback contract that ABonusPresenter uses to hand the fetched bonus list to the screen.
 */
package com.garnevio.ui.my.team.aBonus;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.TeamMoneyEntity;

import java.util.List;

public interface ABonusView extends IBaseView {
    void getRecyclerView(List<TeamMoneyEntity> list);
}
