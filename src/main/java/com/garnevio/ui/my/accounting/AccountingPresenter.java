/*
 * Fetches the account balances and passes the data to AccountingView.getBlanceSuccess. The request
 * is sent without an activity or loading dialog, so it runs with no visible progress on each call.
 */
package com.garnevio.ui.my.accounting;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountingPresenter extends BasePresenter<AccountingView> {
    public void getBlance() {
        BaseApi.request(BaseApi.createApi(Api.class).getMyAccountBlacn(), new Observer<CommonEntity<AccountBlanceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AccountBlanceEntity> entity) {
                if(entity!=null){
                    // The response can arrive after the screen is gone, so the view is checked
                    // before use.
                    if (getView() != null) {
                        getView().getBlanceSuccess(entity.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors that have no message produce no toast at all.
                if(e!=null&&!StringUtils.isEmpty(e.getMessage())){
                    XToastUtil.showToast(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
