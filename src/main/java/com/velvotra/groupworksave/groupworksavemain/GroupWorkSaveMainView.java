package com.velvotra.groupworksave.groupworksavemain;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.BulletChatBean;
import com.velvotra.data.GroupWorkSaveGoods;

import java.util.List;

/**
 * Adds the bullet chat list, and loadFail for a failed page, to the paging contract of
 * RefreshLoadMoreView.
 */
public interface GroupWorkSaveMainView extends RefreshLoadMoreView<GroupWorkSaveGoods> {

    void setBulletChat(List<BulletChatBean> data);//弹幕

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
