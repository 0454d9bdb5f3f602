/*
 * Pages through the tasks the current user published and expires releases that have run past their
 * time. init wraps the view's recycler in a BPageController, registers this presenter as its
 * request source and triggers the first load. The controller then calls onRequest with a page
 * number and its own observer, so results go back to the controller, not through this class.
 * publishReleaseTimeout runs on its own and ignores its response.
 */
package com.garnevio.ui.my.taskCenterMyRelease;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskCenterMyReleasePresenter extends BasePresenter<TaskCenterMyReleaseView> implements BPageController.OnRequest{
    /**
     * Set only in init, so refresh must not be called before init.
     */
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
        // The page number is sent as text, so page 3 becomes "3". The page size is "10" and the
        // current user's uid is the last argument; the other arguments are fixed.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).searchTask(page + "", "10", "", "", "2", "", "", UserInfoUtil.getUserInfo().getUid()),
                observer);
    }

    /**
     * 发布的任务，如果超出时间，直接设置为过期
     */
    public void publishReleaseTimeout() {
        // No loading dialog and an empty observer: the call is made only for its effect on the
        // server.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).publishReleaseTimeout(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> integralIntergerCommonEntity) {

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
