/*
 * Loads the current user's team children. init wraps the view's recycler view in a
 * BPageController, registers this presenter as its request source, and refreshes. The controller
 * then calls onRequest with a page index and an observer, and the observer's results go back to
 * the controller. getOffline is a separate, unpaged fetch that pushes the whole TeamUsersEntity
 * into setDate, and it ignores errors.
 */
package com.garnevio.ui.my.team.offline;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TeamUsersEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OfflinePresenter extends BasePresenter<OfflineView> implements BPageController.OnRequest{

    private BPageController pageController;

    public void init(){
        // getRecyclerView must already return a non-null list here.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        // setRequest has already run, so the first page request has a source.
        refresh();
    }

    public void refresh(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int i, Observer observer) {
        // The page index and a fixed page size of "10" are sent as strings; page 2 sends "2" and
        // "10" with the current uid. getUserInfo must be non-null.
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).myChildrenByPage(i+"","10",UserInfoUtil.getUserInfo().getUid()),observer);
    }

    public void getOffline(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myChildren(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<TeamUsersEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<TeamUsersEntity> entity) {
                // Passes entity.getData() straight to the view, which calls getUsers on it.
                getView().setDate(entity.getData());
            }
        });
    }
}
