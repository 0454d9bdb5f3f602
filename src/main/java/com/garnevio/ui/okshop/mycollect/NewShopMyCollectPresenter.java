/*
 * Drives the favorites list. Loading is handed to a BPageController, which calls back onRequest
 * for each page. Removing a favorite sends one request and, on success, tells the view which row
 * to drop.
 */
package com.garnevio.ui.okshop.mycollect;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.mycollect.data.CollectUpdateToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewShopMyCollectPresenter extends BasePresenter<NewShopMyCollectView> implements BPageController.OnRequest {

    private BPageController pageController;

    public void LoadData(){
        // A fresh controller is built on every call, replacing the previous one along with its
        // paging state.
        pageController = new BPageController(getView().getXRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Pages are fetched ten items at a time; the cast requires mContext to be an
        // XBaseActivity.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).getNewShopMyCollectList(page,10),observer);
    }

    public void cancleCollectGoods(String goodsId, final int position){
        // A loading dialog is passed as the last argument to the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doNewShopGoodsCancleCollect(new CollectUpdateToNetWork(goodsId)),new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                // If the view has detached by the time the response arrives, nothing is updated.
                if(getView()!=null){
                    if (value!=null){
                        getView().cancleCollectSuccess(position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows the error message; the row stays in the list.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
