/*
 * Fetches one page of shop extension goods, 20 per page, and hands the result to the attached
 * AllExtensionView. Every callback first checks that a view is still attached.
 */
package com.velvotra.allextension;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.api.ShopApi;

import io.reactivex.disposables.Disposable;

public class AllExtensionPresenter extends BasePresenter<AllExtensionView> {
    public void getExtensionList(int nowPage) {

        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopExtensionList(nowPage, 20),
                new HttpObserver<CommonEntity<PageEntity<ShopExtensionListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<ShopExtensionListBean>> response) {
                        if (getView() != null) {
                            // The total page count is set before the data, because setData
                            // compares nowPage with allPage to decide whether load-more stays
                            // enabled.
                            getView().setTotalPage(response.getData().getTotalPages());
                            getView().setData(response.getData().getData());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Both the error path and the error-code path end in loadFail, so the view
                        // can roll back a failed load-more page.
                        if (getView() != null) {
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        if (getView() != null) {
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
