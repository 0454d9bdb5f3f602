package com.velvotra.newteam.teamorder.fragment.tools;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.entity.TeamOrderEntity;

import java.util.List;

public interface TeamOrderView extends BaseView {
    void loadTeamOrderSuccess(List<TeamOrderEntity> entities);
}
