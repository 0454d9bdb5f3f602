/*
 * Callback the presenter uses to hand the fragment the saved-goods page it fetched.
 */
package com.garnevio.login.ui.main.home.groupwork.groupworksave;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.data.GroupWorkSaveGoods;

public interface GroupWorkSaveFragmentView extends BaseView {
    void loadGroupWorkSaveListSuccess(CommonEntity<PageEntity<GroupWorkSaveGoods>> data);
}
