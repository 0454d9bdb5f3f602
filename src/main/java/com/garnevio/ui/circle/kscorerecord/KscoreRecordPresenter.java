/*
 * Feeds the K-score record list page by page. init wraps the view's XRecyclerView in a
 * BPageController, registers this presenter as its request source and starts a refresh. From then
 * on the controller calls onRequest with a page number and an observer, and each call asks the API
 * for one page of records.
 */
package com.garnevio.ui.circle.kscorerecord;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.kscorerecord.data.KScoreRecordBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class KscoreRecordPresenter extends BasePresenter<KscoreRecordView> implements BPageController.OnRequest {


    public void init() {
        // getView() must already return a view whose recycler view is set up, since the controller
        // is built around that widget.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {

        pageController.refresh();

    }

    private BPageController pageController;

    @Override
    public void onRequest(int page, Observer subscriber) {
        // Each request asks for the given page with a fixed page size of 10.
        Observable<CommonEntity<List<KScoreRecordBean>>> observable = BaseApi.createApi(Api.class).getKScoreRecord(page,10);
        // mContext is cast to XBaseActivity, so this presenter has to be attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, observable,subscriber);
    }
}
