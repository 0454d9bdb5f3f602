/*
 * Receives the results of GroupWorkSaveGoodsDetailsPresenter's requests: one method for each
 * successful load or check, plus LoadDetailError for a details request rejected with code 412.
 * Both spec-list requests report through the same loadGoodsSpecSuccess, and the join list arrives
 * as a whole PageEntity, so the implementer handles paging.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails;

import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.data.GroupWorkSaveGoodsDetailsBean;
import com.velvotra.data.GroupWorkSaveJoinBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;

public interface GroupWorkSaveGoodsDetailsView extends BaseView {

    /**
     * 商品详情
     */
    void loadGoodsDetailsSuccess(GroupWorkSaveGoodsDetailsBean groupworkDetailsBean);

    /***
     * 商品规格
     */
    void loadGoodsSpecSuccess(NewShopGoodsSpecBean goodsSpecListBean);

    /***
     * 创建校验
     */
    void loadCreateCheckSuccess();


    /***
     * 加入参团校验
     */
    void joinCheckSuccess();

    /***
     * 商品详情加载失败
     */
    void LoadDetailError(String msg);

    /***
     * 参团分享
     */
    void loadGoodsShareInfo(CooperateShareInfoBean bean);

    /***
     * 获取参与人数列表
     */
    void getGroupWorkSaveJoinListSuccess(PageEntity<GroupWorkSaveJoinBean> pageEntity);
}
