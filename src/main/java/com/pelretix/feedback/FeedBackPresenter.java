/*
 * Runs the network calls for the feedback screen through BaseApi and reports the results to the
 * attached FeedBackView. getTypeList fetches the feedback types from SettingApi and passes them to
 * loadTypeSuccess. toSubmit posts a FeedBackToNetWorkBean and then calls saveSuccess. Each
 * callback checks getView() first, so a response that arrives with no view attached is dropped.
 * Each call also passes a new LoadingUtil dialog to BaseApi.request.
 */
package com.pelretix.feedback;

import androidx.annotation.NonNull;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.feedback.data.FeedBackToNetWorkBean;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    public void getTypeList() {
        BaseApi.request(BaseApi.createApi(SettingApi.class).getFeedBackTypeList(),
                new HttpObserver<CommonEntity<List<FeedBackTypeListShowBean>>>() {
                    @Override
                    public void onNext(@NonNull CommonEntity<List<FeedBackTypeListShowBean>> stringCommonEntity) {
                        // The data goes to the view without a check here; loadTypeSuccess handles
                        // a null or empty list.
                        if (getView() != null) {
                            getView().loadTypeSuccess(stringCommonEntity.getData());
                        }
                    }

                    @Override
                    public void onErrorCode(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }


    /**
     * Called from the activity's upImage once the image URLs are settled. The bean holds the type
     * id, the trimmed text and the comma-joined URLs.
     */
    public void toSubmit(FeedBackToNetWorkBean netWorkBean){
        BaseApi.request(BaseApi.createApi(SettingApi.class).saveFeedBack(netWorkBean),
                new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onNext(@NonNull CommonEntity<Object> objectCommonEntity) {
                // Any response that reaches onNext counts as saved; the entity's contents are not
                // read.
                if(getView()!=null){
                    getView().saveSuccess();
                }
            }

            @Override
            public void onErrorCode(@NonNull Throwable e) {
                // BaseApi shows a lost connection's message and a 202's, but no other code's. The
                // screen stays open with the feedback filled in, so it can be sent again.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }


}
