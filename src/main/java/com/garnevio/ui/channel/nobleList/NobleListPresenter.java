/*
 * Loads the list of noble types as soon as the presenter is initialised and hands it to the view
 * for building the tabs.
 */
package com.garnevio.ui.channel.nobleList;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.channel.NobleTypeEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class NobleListPresenter extends BasePresenter<NobleListView> {

    @Override
    public void init(Intent intent) {
        // Starts the network load from init, so the tabs fill in without any user action.
        getNobleType();
    }

    /*
     * 获取贵族子类
     * */
    public void getNobleType() {
        // Casts mContext to XBaseActivity, so this presenter must be attached to such an activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getNobleType(),
                new Observer<CommonEntity<ArrayList<NobleTypeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<ArrayList<NobleTypeEntity>> result) {
                        // The response can arrive after the view has gone, so a null view drops
                        // the result instead of crashing.
                        if (getView() != null) {
                            // Passes getData() straight through, and the view builds one tab per
                            // element. Errors and completion do nothing, so a failed request
                            // leaves the screen without tabs.
                            getView().setTabData(result.getData());
                        }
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
