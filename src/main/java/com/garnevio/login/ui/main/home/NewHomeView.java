package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.login.ui.main.home.data.HomeRecommendGoodsBean;
import com.garnevio.login.ui.main.home.data.MainDataBean;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

/**
 * View for NewHomePresenter. Recommended goods arrive through the RefreshLoadMoreView methods; the
 * home payload and the two group-work lists arrive through the methods below.
 */
public interface NewHomeView extends RefreshLoadMoreView<HomeRecommendGoodsBean> {

    void setAllData(MainDataBean bean);

    /**
     * Receives the full response wrapper, not just the page.
     */
    void loadGroupWorkEarnListSuccess(CommonEntity<PageEntity<GroupWorkGoodsListBean>> data);

    void loadGroupWorkSaveListSuccess(CommonEntity<PageEntity<GroupWorkSaveGoods>> data);

    /**
     * Called when the home payload or a page of recommended goods fails, so the refresh or
     * load-more ends.
     */
    void loadFail();
}
