/*
 * Declares the view contract for picking goods: paged goods loading comes from RefreshLoadMoreView
 * of GoodsGroupSaveBean, plus one callback that receives the GoodsTypeListBean category tree.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;

import java.util.List;

public interface SelectGoodsListView extends RefreshLoadMoreView<GoodsGroupSaveBean> {
    void getDetailsTypeTreeSuccess(List<GoodsTypeListBean> goodsTypeListBeans);
}
