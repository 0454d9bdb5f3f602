/*
 * Runs the two network requests behind the category screen and hands the results to the attached
 * ShopCommodityView. A response is delivered only while a view is attached. The subscribe, error
 * and completion callbacks are empty, so a failed request produces no view call.
 */
package com.velvotra.commodity;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopCommodityPresenter extends BasePresenter<ShopCommodityView> {
    public void getTopType(String key) {
        // Fetches the subcategory types for key, always with "3" as the second argument.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopMainTypeList(key, "3"), new HttpObserver<CommonEntity<List<OkShopMainTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopMainTypeBean>> response) {
                // getData() is passed on unchanged, so a null list reaches loadTypeSuccess, which
                // then shows no tabs.
                if (getView() != null) {
                    getView().loadTypeSuccess(response.getData());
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


    public void getGoodsList(String classId, int nowpage) {
        // Requests page nowpage of the category, sorted by hot_number descending, 20 rows per
        // page. The fragment's setData depends on that page size of 20.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType(classId, "", "hot_number", "DESC", nowpage, 20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> response) {
                if (getView() != null) {
                    // Total pages must be set before the rows, because setData compares nowPage
                    // with allPage as soon as it runs.
                    getView().setTotalPage(response.getData().getTotalPages());
                    getView().setData(response.getData().getData());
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
