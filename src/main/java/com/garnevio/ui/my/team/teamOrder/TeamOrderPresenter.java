/*
 * Presenter for the team-order screen. It receives the launching intent but uses none of it.
 */
package com.garnevio.ui.my.team.teamOrder;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class TeamOrderPresenter extends BasePresenter<TeamOrderView> {

    @Override
    public void init(Intent intent) {

    }
}
