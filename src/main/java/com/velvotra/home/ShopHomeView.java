/*
 * Callbacks the shop home presenter calls, one per home section, each given the parsed reply. The
 * goods-list paging calls setTotalPage and setData come from RefreshLoadMoreView, typed to
 * NewShopListBean.
 */
package com.velvotra.home;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.data.GroupWorkSaveGoods;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import java.util.List;

public interface ShopHomeView extends RefreshLoadMoreView<NewShopListBean> {
    /**
     * Receives the banner list already unwrapped from CommonEntity, whatever the parameter name
     * says; the other section callbacks get the wrapper.
     */
    void loadTopBannaerSuccess(List<ShopBannerEntity> listCommonEntity);
    void loadExtensionListSuccess(CommonEntity<PageEntity<ShopExtensionListBean>> listCommonEntity);
    void loadGroupWorkListSuccess( CommonEntity<PageEntity<GroupWorkGoodsListBean>> listCommonEntity);

    /**
     * Seckill titles and goods arrive as plain lists inside CommonEntity, not PageEntity, so they
     * carry no page data.
     */
    void loadSckillTitleListSuccess( CommonEntity<List<OkShopSeckillTitleBean>> listCommonEntity);
    void loadSckillListSuccess( CommonEntity<List<OkShopSeckillListBean>> listCommonEntity);
    void loadGroupWorkSaveListSuccess( CommonEntity<PageEntity<GroupWorkSaveGoods>> listCommonEntity);
}
