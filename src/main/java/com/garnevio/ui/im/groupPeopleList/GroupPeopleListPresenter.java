/*
 * Presenter for GroupPeopleListView whose init ignores its Intent, so it holds no state.
 */
package com.garnevio.ui.im.groupPeopleList;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class GroupPeopleListPresenter extends BasePresenter<GroupPeopleListView> {
    @Override
    public void init(Intent intent) {

    }
}
