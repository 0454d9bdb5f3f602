/*
 * Issues the three requests behind the team page and forwards each reply to the attached
 * VipMyTeamView. loadZqGl fetches announcement text for getRuleSuccess, loadMyTeamSy fetches the
 * header summary for loadTeamSySuccess, and getMyTeamList fetches one page of members for
 * setTotalPage and then setData. The first two show a loading dialog from LoadingUtil, while the
 * list request shows none and leaves progress to the activity's refresh layout.
 */
package com.pelretix.vip.myteam;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.pelretix.api.SettingApi;
import com.pelretix.vip.myteam.data.MyTeamListBean;
import com.pelretix.vip.myteam.data.MyTeamTopBean;

import io.reactivex.disposables.Disposable;

/**
 * Every result goes through getView(), checked for null since a response may arrive after the view
 * is detached. Of the failures, only a failed team-list page is passed to the view.
 */
public class VipMyTeamPresenter extends BasePresenter<VipMyTeamView> {
    /**
     * 获取我的团队攻略
     */
    public void loadZqGl(){
        // The reply's data string is handed to getRuleSuccess as-is, and the activity opens it as
        // web content.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(12, 1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView()!=null){
                    getView().getRuleSuccess(stringCommonEntity.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * 获取团队我的收益
     */
    public void loadMyTeamSy(){
        BaseApi.request(BaseApi.createApi(SettingApi.class).getMyTeamSy(), new HttpObserver<CommonEntity<MyTeamTopBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyTeamTopBean> myTeamTopBeanCommonEntity) {
                // The data may be null; loadTeamSySuccess handles that case with a toast.
                if (getView()!=null){
                    getView().loadTeamSySuccess(myTeamTopBeanCommonEntity.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getMyTeamList(int page){
        // The page size 20 must stay equal to the 20 that the activity's setData compares against
        // to decide whether more pages exist.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getMyVipTeamList(page,20), new HttpObserver<CommonEntity<PageEntity<MyTeamListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<MyTeamListBean>> entityCommonEntity) {
                if (getView()!=null){
                    // Order matters: setTotalPage comes first, then setData, which reads the
                    // stored total to spot the last page.
                    getView().setTotalPage(entityCommonEntity.getData().getTotalPages());
                    getView().setData(entityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                // Both error paths call loadFail so the activity can end its refresh or load-more
                // and roll back nowPage.
                if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
