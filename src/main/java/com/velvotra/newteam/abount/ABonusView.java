/*
 * Callback that receives the full bonus list for the screen.
 */
package com.velvotra.newteam.abount;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.entity.TeamMoneyEntity;

import java.util.List;

public interface ABonusView extends BaseView {
    void loadSuccess(List<TeamMoneyEntity> data);
}
