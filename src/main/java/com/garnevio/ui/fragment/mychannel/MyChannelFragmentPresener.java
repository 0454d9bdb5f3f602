/*
 * Loads a user's channel lists by calling Api.mychanl, whose first argument picks the list: 5 or
 * 4. Results for 5 go to the view's setMjData and results for 4 go to setData. Both requests go
 * through BaseApi.request with mContext cast to XBaseActivity, so the presenter must be attached
 * to such an activity. A failure shows the exception message as a toast. onSubscribe and
 * onComplete do nothing.
 */
package com.garnevio.ui.fragment.mychannel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.common.Api;
import com.garnevio.entity.MyChanlEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyChannelFragmentPresener extends XBasePresenter<MyChannelFragmentView> {

    /**
     * Requests list type 5 for user id s; the fragment calls this from initData.
     */
    public void mychanl(String s){
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).mychanl(5,s),
                new Observer<CommonEntity<List<MyChanlEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<MyChanlEntity>> mLsit) {
                        // Passes the response's data list to the view as it is, with no filtering
                        // or copying.
                        getView().setMjData(mLsit.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests list type 4 for user id s; the fragment calls this on each onResume.
     */
    public void myCreatechanl(String s){
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).mychanl(4,s),
                new Observer<CommonEntity<List<MyChanlEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<MyChanlEntity>> mLsit) {
                        getView().setData(mLsit.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
