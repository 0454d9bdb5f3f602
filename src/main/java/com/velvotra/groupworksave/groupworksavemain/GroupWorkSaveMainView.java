package com.velvotra.groupworksave.groupworksavemain;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.data.BulletChatBean;
import com.velvotra.data.GroupWorkSaveGoods;

import java.util.List;

/**
 * Adds the bullet chat list to the paging contract of RefreshLoadMoreView.
 */
public interface GroupWorkSaveMainView extends RefreshLoadMoreView<GroupWorkSaveGoods> {

    void setBulletChat(List<BulletChatBean> data);//弹幕
}
