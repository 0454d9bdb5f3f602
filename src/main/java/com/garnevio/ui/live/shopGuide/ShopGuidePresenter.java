/*
 * Supplies shop-guide pages. init stores the launching intent and reads anchorUserId from it.
 * onRequest is called by the activity's page controller and loads 50 goods per page for that
 * anchor.
 */
package com.garnevio.ui.live.shopGuide;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class ShopGuidePresenter extends BasePresenter<ShopGuideView> implements BPageController.OnRequest {

    private Intent intent;
    private String anchorUserId;

    @Override
    public void init(Intent intent) {
        this.intent = intent;
        anchorUserId = intent.getStringExtra("anchorUserId");
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Reads the extra again if it was missing at init; if it is still absent, null is passed
        // to the API.
        if (anchorUserId == null) {
            anchorUserId = intent.getStringExtra("anchorUserId");
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getLiveGuideShop(anchorUserId, page, 50), observer);
    }
}
