/*
 * Callbacks that NewEquityUpPresenter uses to deliver the gift list and the agreement and rule
 * texts to the activity.
 */
package com.velvotra.upequity.newup;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.entity.GifGoodsEntity;

import java.util.List;

public interface NewEquityUpView extends BaseView {
    void setView(List<GifGoodsEntity> list);

    void setGetPrivateSuccess(String content);

    void setGetPrivateSuccess2(String content);
}
