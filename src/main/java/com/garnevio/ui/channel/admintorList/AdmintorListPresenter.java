/*
 * Loads a channel's manager list by role type through the shared Api and feeds it to a paging
 * controller. getNum must run first: it builds the BPageController on the view's recycler view,
 * registers this presenter as the page source and stores id and type. It then fetches page 1 to
 * report the total count and role type to the view. Later pages and refresh go through onRequest,
 * which uses those stored values.
 */
package com.garnevio.ui.channel.admintorList;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AdmintorEntity;
import com.garnevio.entity.MannageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdmintorListPresenter extends BasePresenter<AdmintorListView> implements BPageController.OnRequest {

    private BPageController pageController;
    private String id;
    private String type;

    public void refresh(){
        // Relies on getNum having created pageController; calling refresh before that dereferences
        // a null field.
        pageController.refresh();
    }

    public void getNum(String id,String type){
        pageController = new BPageController( getView().getRecyclerView());
        pageController.setRequest(this);
        this.id=id;
        this.type=type;
        // Requests page "1" with page size "10". Only the count and role type of this response are
        // used; its rows are not handed to the page controller.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).managerList(UserInfoUtil.getUserInfo().getUid(), id, "1", "10", type),
                new Observer<MannageEntity<PageEntity<AdmintorEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MannageEntity<PageEntity<AdmintorEntity>> o) {
                        // Both numbers are turned into strings by concatenation before they reach
                        // the view.
                        getView().setNum(o.getCount()+"");
                        getView().setType(o.getRoleType()+"");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called by the page controller with the page to fetch. It reuses the id and type stored by
     * getNum, so every page stays on the same channel and role, ten entries per page, and results
     * go straight to the controller's observer.
     */
    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).managerList(UserInfoUtil.getUserInfo().getUid(), id, page + "", "10", type),
                observer);
    }

    public void init() {
    }
    @Override
    public void init(Intent intent) {

    }
}
