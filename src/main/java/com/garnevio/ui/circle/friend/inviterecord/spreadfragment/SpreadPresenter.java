/*
 * Loads spread invite records page by page. init wraps the view's list in a page controller,
 * registers itself as the request source and triggers the first refresh. onRequest then fetches
 * one page of 10 records with the type argument "2".
 */
package com.garnevio.ui.circle.friend.inviterecord.spreadfragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class SpreadPresenter extends BasePresenter<SpreadView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init() {
        // init needs the view's list to exist already; refresh called before init would find no
        // controller.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                getFriendInviteRecordList("2", page,10), observer);
    }
}
