/*
 * Fetches the exchange list for type code "3" and delivers it to the attached OtherExchangeView.
 * BaseApi.request runs the call with the hosting activity. A response goes to
 * loadOtherListSuccess, while a failure only shows an error toast and leaves the list unchanged.
 */
package com.garnevio.ui.circle.kshop.otherexchangefragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OtherExchangePresenter extends BasePresenter<OtherExchangeView> {
    public void getOtherList() {

        Observable o = BaseApi.createApi(Api.class).getExchangeCaseList("3");
        // mContext must be an XBaseActivity, or the cast throws ClassCastException before any
        // request is made.
        BaseApi.request((XBaseActivity) mContext, o, new Observer<CommonEntity<List<ExChangeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<ExChangeBean>> casechangeCommonEntity) {
                // The view may be detached before the response arrives; skipping the call then
                // avoids a null dereference.
                if(getView() != null){
                    getView().loadOtherListSuccess(casechangeCommonEntity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
