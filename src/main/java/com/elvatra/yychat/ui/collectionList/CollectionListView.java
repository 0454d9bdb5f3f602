package com.elvatra.yychat.ui.collectionList;

import com.elvatra.mvpframework.view.IBaseView;

// 我的收藏
public interface CollectionListView extends IBaseView {
}
