/*
 * Loads dating history pages into the view's recycler view through a BPageController, which calls
 * back onRequest for each page. init attaches the controller to the view's recycler view and
 * triggers the first load; onRequest requests page i, ten rows at a time, for the current user's
 * uid.
 */
package com.garnevio.ui.virtualLover.appointmentRecord;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class AppointmentRecordPresenter extends BasePresenter<AppointmentRecordView> implements BPageController.OnRequest {

    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int i, Observer observer) {
        Api api = BaseApi.createApi(Api.class);
        Observable observable = api.getDatingHistoryListData(UserInfoUtil.getUserInfo().getUid(),i,10);
        BaseApi.request((XBaseActivity) mContext, observable, observer);

    }
}
