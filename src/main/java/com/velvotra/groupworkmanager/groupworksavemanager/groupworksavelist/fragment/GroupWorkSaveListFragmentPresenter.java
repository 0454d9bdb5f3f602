/*
 * Issues the two network calls behind the save-goods list through BaseApi and ShopApi and reports
 * results to the attached view. getShopGroupSaveGoods asks for one page of 20 items with the given
 * status. On a response it passes the total page count before the rows, so the view's setData
 * already sees the updated total when it decides whether more pages remain. cancelGoods sends the
 * wrapped item id, shows a loading dialog while the request runs, and on success calls
 * closeGoodsSuccess.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.CloseGoodsNetWorkBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.GroupSaveActivityGoodsBean;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveListFragmentPresenter extends BasePresenter<GroupWorkSaveListFragmentView> {

    public void getShopGroupSaveGoods(int status,int page){
        // The 20 here must match the page-size checks in the fragment's setData.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getShopGroupSaveGoods(status,page,20),new HttpObserver<CommonEntity<PageEntity<GroupSaveActivityGoodsBean>>>(){
            @Override
            public void onError(Throwable t){

            }

            @Override
            public void onErrorCode(Throwable t){

            }

            @Override
            public void onComplete(){

            }

            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupSaveActivityGoodsBean>> entity){
                // The view may be detached by the time the response arrives, and the results are
                // then dropped.
                if (getView() != null) {
                    getView().setTotalPage(entity.getData().getTotalPages());
                    getView().setData(entity.getData().getData());
                }
            }
        });
    }

    public void cancelGoods(CloseGoodsNetWorkBean closeGoodsNetWorkBean){
        BaseApi.request(BaseApi.createApi(ShopApi.class).cancelGoods(closeGoodsNetWorkBean),new HttpObserver<CommonEntity<Object>>(){
            @Override
            public void onError(Throwable t){

            }

            @Override
            public void onErrorCode(Throwable t){
                // A server error code is shown to the user as a toast with the throwable's
                // message.
                ToastUtils.show(t.getMessage());
            }

            @Override
            public void onComplete(){

            }

            @Override
            public void onSubscribe(Disposable d){

            }

            @Override
            public void onNext(CommonEntity<Object> entity){
                if (getView() != null) {
                    getView().closeGoodsSuccess();
                }
            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
