/*
 * Supplies pages of the current user's dynamic list to a BPageController. Each onRequest builds
 * the API service and calls getUserDynamicList with the given page, a page size of 50 and the
 * logged-in user's uid, and results go to the controller's observer.
 */
package com.garnevio.ui.fragment.shortVideo;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.fragment.liveAuth.LiveAuthView;

import io.reactivex.Observer;

public class ShortVideoPresenter extends XBasePresenter<LiveAuthView> implements BPageController.OnRequest {

    @Override
    public void onRequest(int page, Observer observer) {
        Api apliService = BaseApi.createApi(Api.class);
        // The cast requires mContext to be an XBaseActivity, or it throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, apliService.getUserDynamicList(page, 50, UserInfoUtil.getUserInfo().getUid()), observer);
    }

    public void init() {

    }
}
