/*
 * Callbacks through which the presenter hands the screen a loaded detail bean or a 412 error
 * message.
 */
package com.velvotra.piecegroup.goodsinfodetail;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.piecegroup.goodsinfodetail.data.GroupBuyGoodsDetailShowBean;

public interface GroupBuyGoodsDetailView extends BaseView {

    void setGoodsInfo(GroupBuyGoodsDetailShowBean goodsDetailShowBean);

    void LoadDetailError(String message);

}
