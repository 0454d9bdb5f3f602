/*
 * Loads one transfer's details for FriendTransferAccountsDetailsView. getInfo builds the
 * transferDetails request for a transaction number and runs it through BaseApi.request with a wait
 * dialog. On success, the first entry of the returned list goes to setInfo. A failed or empty
 * reply, or a request error, shows a toast and closes the activity.
 */
package com.elvatra.yychat.ui.friendTransferAccountsDetails;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class FriendTransferAccountsDetailsPresenter extends BasePresenter<FriendTransferAccountsDetailsView> {

    /**
     * 获取交易详情
     */
    public void getInfo(String sn){
        // Skips the request when no view is attached; each callback checks again because the view
        // may be gone by the time the reply arrives.
        if (getView() != null){
            Observable<CommonEntity<List<HashMap<String, Object>>>> observable = BaseApi.createApi(Api.class).transferDetails(sn);
            // The cast requires mContext to be an XBaseActivity.
            BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<HashMap<String, Object>>> entity) {
                    if (getView() != null){
                        if (entity.isSuccess() && !EmptyUtils.isEmpty(entity.getData())){
                            // Only the first element is used, so for a list of two maps just the
                            // first one is shown.
                            getView().setInfo(entity.getData().get(0));
                        }else{
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null){
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getWait(mContext));
        }
    }

    @Override
    public void init(Intent intent) {

    }
}
