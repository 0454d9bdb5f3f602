/*
 * Callbacks through which GoodsDetailPresenter delivers goods info, a spec price, purchase
 * success, the spec entity and the member scale string back to the screen.
 */
package com.garnevio.ui.shop.goodsDetail;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.GoodsInfoEntity;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.SpecEntity;

import java.util.List;

public interface GoodsDetailView extends IBaseView {

    void setGoodsData(GoodsInfoEntity entity);

    void setSpec(List<SpecEntity> specEntityList);

    void setPrice(Float price);

    void success();

    void setGoodsApec(CommonEntity<GoodsSpecEntity> goodsSpecEntityCommonEntity);
    void setMeamberScale(String s);
}
