/*
 * Presenter for the shop fragment. On init it attaches a page controller to the fragment's list
 * and answers that controller's page requests with hot-goods calls of ten items each. Separately,
 * getEqUity fetches the current user's record and passes it to the view's getEquity.
 */
package com.garnevio.ui.fragment.shop;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.SelectUserEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewShopPresenter extends XBasePresenter<NewShopView> implements BPageController.OnRequest{
    private BPageController pageController;

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The view must be attached with its list bound, since getView().getRecyclerView() is read
        // here; refresh then starts loading the first page.
        pageController=new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // The page number is sent as a string (page 3 becomes "3") with a fixed page size of "10";
        // mContext must be an XBaseActivity for the cast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).hotGoods(page + "","10"),observer);
    }

    /**
     * 获取提权
     */
    public void getEqUity() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .selectUserById(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<SelectUserEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SelectUserEntity> commonEntity) {
                // Only onNext reaches the view; onError is empty, so a failed lookup leaves the
                // screen unchanged.
                getView().getEquity(commonEntity.getData());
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
