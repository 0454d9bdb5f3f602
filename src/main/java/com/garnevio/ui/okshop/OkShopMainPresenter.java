/*
 * Fetches the shop's category list behind a loading dialog and hands the data to the view's
 * loadTypeSuccess, where the tabs are built; a failure is shown as a toast with the error message.
 */
package com.garnevio.ui.okshop;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OkShopMainPresenter extends BasePresenter<OkShopMainView> {
  //获取首页类型
    public void getMainType() {
        // Sends fixed arguments "" and "1"; mContext is cast to XBaseActivity, so the presenter
        // must be attached from such an activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopMainTypeList("","1"), new Observer<CommonEntity<List<OkShopMainTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopMainTypeBean>> commonEntity) {
                // A response arriving after the view detached is dropped; null data is still
                // passed on, and the view ignores it.
                if (getView()!=null){
                    getView().loadTypeSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
