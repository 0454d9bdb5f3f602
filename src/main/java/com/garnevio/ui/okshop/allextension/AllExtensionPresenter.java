/*
 * Fetches the goods extension list through the framework's request helper and passes it to the
 * attached view. The request casts the presenter's context to XBaseActivity, so the presenter must
 * be attached to such an activity, and a loading dialog made from the same context is passed
 * along. Each callback checks getView() for null before calling the view, so a result that arrives
 * after the view is gone is dropped.
 */
package com.garnevio.ui.okshop.allextension;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.NewShopListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AllExtensionPresenter extends BasePresenter<AllExtensionView> {

    public void loadData(){
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopExtensionList(),
                new Observer<CommonEntity<List<NewShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<NewShopListBean>> listCommonEntity) {
                        // When the envelope is null, neither view method is called.
                        if(listCommonEntity!=null) {
                            List<NewShopListBean> data = listCommonEntity.getData();
                            if(getView()!=null){
                                getView().loadDataSuccess(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told so that it ends its refresh, and the error shows a toast.
                        if(getView()!=null){
                            getView().onError(e);
                        }
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
