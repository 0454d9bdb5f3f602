/*
 * Presenter for the collection list screen; init ignores the launching intent and keeps no state.
 */
package com.elvatra.yychat.ui.collectionList;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

// 我的收藏
public class CollectionListPresenter extends BasePresenter<CollectionListView> {

    @Override
    public void init(Intent intent) {

    }
}
