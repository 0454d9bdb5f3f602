/*
 * Callbacks the presenter uses to hand the rounds and one round's goods to the screen, each
 * carrying the raw CommonEntity response.
 */
package com.velvotra.sckill;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import java.util.List;

public interface SckillGoodsListView extends BaseView {

    void loadSckillTitleListSuccess(CommonEntity<List<OkShopSeckillTitleBean>> listCommonEntity);
    void loadSckillListSuccess(CommonEntity<List<OkShopSeckillListBean>> listCommonEntity);
}
