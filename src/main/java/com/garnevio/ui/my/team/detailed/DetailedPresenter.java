/*
 * Loads commission details for the current user. init wires a BPageController to the view's
 * recycler view, registers this presenter as its request source and triggers the first refresh.
 * The controller then calls onRequest with a page number and its own observer for each page.
 * selectCommissionDetail is a separate unpaged request that replaces the list via setDate on
 * success.
 */
package com.garnevio.ui.my.team.detailed;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.SelectCommissionEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DetailedPresenter extends BasePresenter<DetailedView> implements BPageController.OnRequest {
    /**
     * Created in init; refresh dereferences it, so init has to be called first.
     */
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer subscriber) {
        // The page number and the fixed page size are sent as strings; for example, page 2 is sent
        // as "2" and "10" plus the uid. The controller's observer handles the response.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectCommissionDetailByPage(page + "", 10 + "", UserInfoUtil.getUserInfo().getUid()), subscriber);
    }

    public void selectCommissionDetail() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).selectCommissionDetail(UserInfoUtil.getUserInfo().getUid())
                , new Observer<CommonEntity<List<SelectCommissionEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<SelectCommissionEntity>> entity) {
                        if(entity.isSuccess()){
                            getView().setDate(entity.getData());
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
