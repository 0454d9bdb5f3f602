/*
 * Fetches the hot search list through the shared API helper and passes its data to the attached
 * view. The request is tied to mContext cast to XBaseActivity, so the presenter must be attached
 * to such an activity; errors only show their message as a toast.
 */
package com.garnevio.ui.okshop.search;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.search.data.HotSearchBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopSearchPresenter extends BasePresenter<ShopSeaerchView> {
    public void loadHotSearch(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopGoodsHotSearchList(10), new Observer<CommonEntity<List<HotSearchBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HotSearchBean>> listCommonEntity) {
                // Skips delivery when the view is gone or the wrapper is null; a null data list
                // still reaches the view, which checks it.
                if(getView()!=null){
                    if(listCommonEntity!=null){
                        getView().loadHotSearchListSuccess(listCommonEntity.getData());
                    }
                }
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
