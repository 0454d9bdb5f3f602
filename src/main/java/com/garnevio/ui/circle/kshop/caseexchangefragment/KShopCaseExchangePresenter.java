/*
 * Fetches the exchangeable case list on each call to getCaseList through BaseApi.request, which is
 * given a loading dialog. Successful data goes to the view only if the view is still attached, and
 * errors are shown as a toast.
 */
package com.garnevio.ui.circle.kshop.caseexchangefragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class KShopCaseExchangePresenter extends BasePresenter<KShopCaseExchangeView> {
    public void getCaseList(){
        // mContext is cast to XBaseActivity, so a context of any other type throws
        // ClassCastException here. The list is requested with the fixed argument "1".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getExchangeCaseList("1"), new Observer<CommonEntity<List<ExChangeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ExChangeBean>> listCommonEntity) {
                // The view may have been detached by the time the response arrives; in that case
                // the result is dropped.
                if(getView()!=null){
                    // getData can be null, and loadCaseListSuccess turns null into an empty list.
                    getView().loadCaseListSuccess(listCommonEntity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
