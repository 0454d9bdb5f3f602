/*
 * Pages the current user's albums into the view's list through a BPageController. init must run
 * before refresh, since refresh uses the controller that init creates.
 */
package com.garnevio.ui.fragment.album;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class AlbumListPresenter extends XBasePresenter<AlbumListView> implements BPageController.OnRequest {

    private BPageController pageController;

    public void init() {
        // The controller is tied to the view's recycler and calls back onRequest for each page.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // The page number comes from the controller with a page size of 50. The controller's
        // observer receives the response.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .getAlbumList(page, 50, UserInfoUtil.getUserInfo().getUid()), observer);
    }

}
