/*
 * Fetches data for the user's own goods list. onRequest calls getMyGuide with the uid from
 * UserInfoUtil, the page number and a page size of 20, both as strings, plus a null last argument.
 * getNum sends the same count request as the all-goods presenter and forwards the data to the
 * view's setNum.
 */
package com.garnevio.ui.publish.selectGuides.fragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SelectMyGoodsPresent extends BasePresenter<SelectMyGoosView> implements BPageController.OnRequest {
    @Override
    public void onRequest(int page, Observer observer) {
        // For example, page 3 is sent as "3" with size "20"; getUserInfo() must return a user, and
        // mContext must be an XBaseActivity for the cast to succeed.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyGuide(UserInfoUtil.getUserInfo().getUid(),""+page,"20",null), observer);
    }

    public void getNum(){
        BaseApi.request(BaseApi.createApi(Api.class).getGuideNum(), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> commonEntity) {
                // The view may have detached before the response arrives, and errors are ignored,
                // so setNum is skipped in both cases.
                if(getView()!=null){
                    getView().setNum(commonEntity.getData());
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
