/*
 * Contract the category presenter reports through. getData receives the top-level category list,
 * and getTData takes a list of the same element type.
 */
package com.garnevio.ui.shop.shopClassifiy;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ClassifiyEntity;

import java.util.List;

public interface ShopClassifiyView extends IBaseView {
    public void getData(List<ClassifiyEntity.Data> mListCommonEntity);
    public void getTData(List<ClassifiyEntity.Data> mTListCommonEntity);
}
