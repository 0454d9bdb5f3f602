/*
 * Fetches one bill's detail by trade id and hands it to the attached view. getDetail builds the
 * getBillDetail call from Api and runs it through BaseApi.request with a loading dialog. A
 * non-null response passes its wrapped data to BillDetailView.getDetailSuccess, while an error
 * only shows a toast.
 */
package com.garnevio.ui.my.accounting.bill.detail;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.my.accounting.bill.detail.data.BillDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BillDetailPresenter extends BasePresenter<BillDetailView> {

    public void getDetail(String tradeId){
        // mContext is cast to BaseActivity, so the presenter must be attached to an activity of
        // that type or the cast throws ClassCastException.
        BaseApi.request((BaseActivity) mContext,BaseApi.createApi(Api.class).getBillDetail(tradeId), new Observer<CommonEntity<BillDetailEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<BillDetailEntity> entity) {
                if (entity!=null){
                    // entity.getData() is passed on without a null check, so the view must cope
                    // with a null detail.
                    getView().getDetailSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error whose message is null or empty is dropped with no feedback to the user.
                if (e!=null && !StringUtils.isEmpty(e.getMessage())){
                    XToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

}
