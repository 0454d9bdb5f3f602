/*
 * Presenter for CreatGroupView whose init ignores its Intent and does no work.
 */
package com.garnevio.ui.im.creatGroup;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class CreatGroupPresenter extends BasePresenter<CreatGroupView> {
    @Override
    public void init(Intent intent) {

    }
}
