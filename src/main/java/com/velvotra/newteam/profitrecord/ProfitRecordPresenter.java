/*
 * Fetches one page of profit records, 20 items at a time, and passes the result to the attached
 * ProfitRecordView. On success the total page count goes to the view first, then the page items.
 * Both failure callbacks lead to loadFail, so the view can end its refresh or load-more and undo a
 * raised page number.
 */
package com.velvotra.newteam.profitrecord;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;

import io.reactivex.disposables.Disposable;

public class ProfitRecordPresenter extends BasePresenter<ProfitRecordView> {
    public void getRecord(int page) {
        // The page size of 20 passed here is the same number the activity's setData compares
        // against to spot the last page.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getAllProfitRecordList(page, 20), new HttpObserver<CommonEntity<PageEntity<ProfitRecordBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<ProfitRecordBean>> listCommonEntity) {
                // The view may have been detached before the reply arrives, so each callback
                // checks it first and drops the result when it is gone.
                if (null != getView()) {
                    // setTotalPage must run before setData, because setData compares nowPage with
                    // allPage to decide whether more pages exist.
                    getView().setTotalPage(listCommonEntity.getData().getTotalPages());
                    getView().setData(listCommonEntity.getData().getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }

            // Error-code replies are handled the same way as transport errors.
            @Override
            public void onErrorCode(Throwable e) {
                if (null != getView()) {
                    getView().loadFail();
                }
            }
        });
    }
}
