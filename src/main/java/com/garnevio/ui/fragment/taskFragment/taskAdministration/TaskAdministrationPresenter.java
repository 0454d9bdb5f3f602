/*
 * Loads the task-administration list through a paging controller and sends a one-off
 * release-timeout request for the current user. init wires a BPageController to the view's
 * recycler view, registers this presenter as its request source, and refreshes. Through the
 * OnRequest interface, the controller then calls onRequest with a page number and an observer that
 * receives the result.
 */
package com.garnevio.ui.fragment.taskFragment.taskAdministration;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskAdministrationPresenter extends BasePresenter<TaskAdministrationView> implements BPageController.OnRequest {

    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        Api api = BaseApi.createApi(Api.class);
        // mContext must be an XBaseActivity or the cast throws. Apart from the page number the
        // query is fixed: "2" goes in the slot the task center fills from getreference, and the
        // current user's uid goes in the last slot, where the task center passes an empty string.
        BaseApi.request((XBaseActivity) mContext, api.searchTask(page+"", "10", "", "",
                "2","","",UserInfoUtil.getUserInfo().getUid()), observer);
    }

    public void publishReleaseTimeout() {
        Api api = BaseApi.createApi(Api.class);
        // Every callback is empty, so both the response and any error are dropped.
        BaseApi.request((XBaseActivity) mContext, api.publishReleaseTimeout(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> s) {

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
