/*
 * Callback contract through which NewTeamGiftPresenter delivers the fetched gift order list to its
 * screen.
 */
package com.velvotra.newteam.gift;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.newteam.gift.data.equityOrderDetailEntity;

import java.util.List;

public interface NewTeamGiftView extends BaseView {
    void loadSuccess(List<equityOrderDetailEntity> data);
}
