/*
 * Fetches one fixed request of saved group-work goods from ShopApi through BaseApi. It forwards
 * only a successful response to the attached view. Subscription, completion and both error
 * callbacks are left empty.
 */
package com.garnevio.login.ui.main.home.groupwork.groupworksave;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveGoods;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveFragmentPresenter extends BasePresenter<GroupWorkSaveFragmentView> {

    public void getGroupWorkSaveList()
    {
        // The second argument, 6, is the same number the fragment compares the returned list size
        // against when deciding whether to show its "more" row.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupSaveGoodsList(1, 6,-1,1),
                new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveGoods>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<GroupWorkSaveGoods>> data) {
                        // The response can arrive after the view is gone, so the callback is
                        // skipped when getView() returns null.
                        if (getView() != null) {
                            getView().loadGroupWorkSaveListSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                });
    }
}
