/*
 * Fetches data for the group-purchase list screen and reports back to GroupWorkSaveMainView.
 * getGroupWorkSaveGoodsList requests one page of 20 goods. On success it passes the total page
 * count and then the items; any error becomes loadFail. getBulletChatList passes the returned list
 * to setBulletChat and ignores failures, so on failure the banner never starts. Each callback
 * first checks that a view is still attached.
 */
package com.velvotra.groupworksave.groupworksavemain;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.data.BulletChatBean;
import com.velvotra.data.GroupWorkSaveGoods;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupWorkSaveMainPresenter extends BasePresenter<GroupWorkSaveMainView> {

    //获取商品列表
    public void getGroupWorkSaveGoodsList(int nowPage) {
        // The page size 20 here must match the 20 that setData in the activity uses to detect the
        // last page.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupSaveGoodsList(nowPage, 20,-1,1), new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveGoods>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkSaveGoods>> pageEntityCommonEntity) {
                if (getView() != null){
                    // The total is set before the data because setData compares nowPage with
                    // allPage to decide whether paging has ended.
                    getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                    getView().setData(pageEntityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable throwable) {
                // An error code and a transport error are handled alike, so the activity ends its
                // refresh or load-more and puts back any page it raised.
                if (getView() != null){
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //弹幕
    public void getBulletChatList(){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getBulletChatList(), new HttpObserver<CommonEntity<List<BulletChatBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<BulletChatBean>> listCommonEntity) {
                if (getView() != null) {
                    // The data may be null, which setBulletChat treats as no change.
                    getView().setBulletChat(listCommonEntity.getData());
                }
            }

            // Failures are ignored here, so a failed request leaves the bullet list empty and no
            // banner timer is started.
            @Override
            public void onErrorCode(Throwable throwable) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
