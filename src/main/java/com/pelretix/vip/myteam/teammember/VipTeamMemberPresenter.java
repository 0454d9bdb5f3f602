/*
 * Requests one page of team members for a user, always asking for 20 rows, and hands the result to
 * the view. On success it passes the total page count first and then the rows. Either error
 * callback calls loadFail instead. Each callback checks getView for null, so a reply that arrives
 * after the view is gone is dropped.
 */
package com.pelretix.vip.myteam.teammember;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.pelretix.api.SettingApi;
import com.pelretix.vip.myteam.teammember.data.VipTeamMemberListBean;

import io.reactivex.disposables.Disposable;

public class VipTeamMemberPresenter extends BasePresenter<VipTeamMemberView> {
    public void getTeamMemberList(String userId,int page) {
        // The page size of 20 must match the threshold VipTeamMemberActivity.setData uses to
        // decide whether more pages remain.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getMyVipTeamMemberList(userId,page,20), new HttpObserver<CommonEntity<PageEntity<VipTeamMemberListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<VipTeamMemberListBean>> listCommonEntity) {
                if (getView()!=null){
                    // Setting the page count first lets setData compare nowPage against this
                    // reply's total.
                    getView().setTotalPage(listCommonEntity.getData().getTotalPages());
                    getView().setData(listCommonEntity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
