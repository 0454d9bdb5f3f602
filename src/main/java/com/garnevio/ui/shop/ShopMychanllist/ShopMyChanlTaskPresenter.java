/*
 * Requests the shop guild list through BaseApi, tying the call to the activity cast from mContext.
 * The presenter passes the response's data straight to the view's setChanlList. The onSubscribe,
 * onError and onComplete callbacks do nothing, so on a failed request the view is never called and
 * its list stays null.
 */
package com.garnevio.ui.shop.ShopMychanllist;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.elvatra.yychat.entity.MyChalEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopMyChanlTaskPresenter extends BasePresenter<ShopMyChanlTaskView> {
    public void init() {
    }

    /**
     * 频道列表查询
     */
    public void getchanlist() {
        // mContext must be an XBaseActivity, or this cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getShopMyGuildList(), new Observer<CommonEntity<List<MyChalEntity>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChalEntity>> result) {
                // getData() is passed on unchecked; setChanlList handles a null or empty list by
                // hiding the confirm button.
                getView().setChanlList(result.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
