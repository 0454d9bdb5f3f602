/*
 * A presenter for the group details screen that has no setup and makes no requests.
 */
package com.elvatra.yychat.ui.groupChatPersonListAddInput;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class GroupChatPersonListAddInputPresenter extends BasePresenter<GroupChatPersonListAddInputView> {

    @Override
    public void init(Intent intent) {

    }

}
