/*
 * Presenter for the friend-request screen; init ignores its intent and it holds no state.
 */
package com.elvatra.yychat.ui.myValidateList;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class MyValidateListPresenter extends BasePresenter<MyValidateListView> {
    @Override
    public void init(Intent intent) {

    }
}
