/*
 * Sends four independent requests through BaseApi to ShopApi endpoints and hands each result to
 * the attached GroupWorkMainView. Every callback checks getView() for null, so a response that
 * arrives after the view has detached is dropped. Only the paged goods list reports failure to the
 * view. Errors from the role, danmu and rich-list-setting requests are ignored. The calls share no
 * state and need no order, and only the role request shows a loading dialog while it runs.
 */
package com.velvotra.piecegroup.groupworkmain;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.groupworkmain.data.DanmuShowBean;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.piecegroup.groupworkmain.data.RichListSettingBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupWorkMainPresenter extends BasePresenter<GroupWorkMainView> {

    public void getGroupWorkList(int page){
        // The caller supplies the page number, and the page size is fixed at 20 rows.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkList(page,20), new HttpObserver<CommonEntity<PageEntity<GroupWorkGoodsListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkGoodsListBean>> entity) {
                if (getView()!=null){
                    // Total pages are passed before the rows, so the view already holds the page
                    // count when setData runs.
                    getView().setTotalPage(entity.getData().getTotalPages());
                    getView().setData(entity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getGroupRole(){
        // The role arrives as a plain string and is passed on without parsing.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkRole(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView()!=null){
                    getView().loadRoleSuccess(entity.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }


    public void getDanMuList(){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getDmList(), new HttpObserver<CommonEntity<List<DanmuShowBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<DanmuShowBean>> entity) {
                if (getView()!=null){
                    // Only the envelope is null-checked, and a null list inside it is still passed
                    // to the view.
                    if (entity!=null){
                        getView().loadDanMuListSuccess(entity.getData());
                    }
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getRichListSetting(){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getRichListSetting(), new HttpObserver<CommonEntity<RichListSettingBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<RichListSettingBean> entity) {
                if (getView()!=null){
                    if (entity!=null){
                        // The view receives getData() as is, which may be null if the envelope
                        // carries no setting.
                        getView().loadRichSettingSuccess(entity.getData());
                    }
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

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
