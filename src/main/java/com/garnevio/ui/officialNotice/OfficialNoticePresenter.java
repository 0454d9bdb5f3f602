/*
 * Loads the notice screen in two independent ways. getImProblemVersion makes one request and
 * pushes the result into the view's setVersion. init hands the view's notice list to a
 * BPageController and registers this presenter as its request source, so the controller calls
 * onRequest with a page number and its own observer for each page.
 */
package com.garnevio.ui.officialNotice;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.ImProblemVersionEntity;
import com.garnevio.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OfficialNoticePresenter extends BasePresenter<OfficialNoticeView> implements BPageController.OnRequest {

    private BPageController pageController;
    /**
     * Must run after the view has created its list, since the controller is built from
     * getView().getRecyclerView(); setRequest comes before refresh so the first load has a request
     * source.
     */
    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }

    /**
     * 获取版本列表
     */
    public void getImProblemVersion() {
        // mContext is cast to XBaseActivity, so this presenter only works when attached from such
        // an activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getImProblemVersion(), new Observer<CommonEntity<List<ImProblemVersionEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ImProblemVersionEntity>> commonEntity) {
                // The response can arrive after the view has detached, so the result is dropped
                // when getView() is null.
                if(getView() != null){
                    getView().setVersion(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getImProblemNotice() {

    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Page and page size go out as strings with a fixed first argument "4"; for page 2 the
        // call sends "4", "2", "10". The controller's observer, not this presenter, handles the
        // result.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNoticeBoardExplain("4",page+"",10+""),
                observer);
    }
}
