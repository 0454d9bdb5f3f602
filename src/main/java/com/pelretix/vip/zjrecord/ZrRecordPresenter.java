/*
 * Fetches one page of records with 20 items per page. The total page count is reported before the
 * page's items, so the activity's last-page check sees the current count. Both failure callbacks
 * call loadFail, so the list's refresh or load-more ends either way.
 */
package com.pelretix.vip.zjrecord;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.pelretix.api.SettingApi;
import com.pelretix.vip.zjrecord.data.ZrRecordListBean;

import io.reactivex.disposables.Disposable;

public class ZrRecordPresenter extends BasePresenter<ZrRecordView> {
    public void getZrRecordList(int page) {
        // The 20 here must stay equal to the 20 that ZrRecordActivity.setData compares against, or
        // full and short pages would be misjudged.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getMyZrRecordList(page, 20),
                new HttpObserver<CommonEntity<PageEntity<ZrRecordListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<ZrRecordListBean>> pageEntity) {
                        if (getView() != null) {
                            // setTotalPage has to come before setData, because setData compares
                            // nowPage with allPage.
                            getView().setTotalPage(pageEntity.getData().getTotalPages());
                            getView().setData(pageEntity.getData().getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
