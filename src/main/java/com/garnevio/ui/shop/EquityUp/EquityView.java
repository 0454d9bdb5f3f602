/*
 * Receives EquityUpPresenter's results: the package's gift list and the two announcement texts,
 * one per callback.
 */
package com.garnevio.ui.shop.EquityUp;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.GifGoodsEntity;

import java.util.List;

public interface EquityView extends IBaseView {
    /**
     * 查询套餐中礼品
     */
    void setView(List<GifGoodsEntity> data);

    void setGetPrivateSuccess(String data);

    void setGetPrivateSuccess2(String data);
}
