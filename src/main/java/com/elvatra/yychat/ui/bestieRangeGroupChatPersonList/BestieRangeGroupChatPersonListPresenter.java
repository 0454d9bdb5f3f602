/*
 * Presenter for the member list screen; it has no logic, since the screen uses data given at
 * launch.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonList;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class BestieRangeGroupChatPersonListPresenter extends BasePresenter<BestieRangeGroupChatPersonListView> {

    @Override
    public void init(Intent data) {
    }

}
