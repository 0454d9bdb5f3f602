/*
 * Fetches album data for the logged-in user's uid and a given id through getZj, then hands the
 * resulting list to the view.
 */
package com.garnevio.ui.fragment.special;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.album.AlbumEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SpecialPresenter extends XBasePresenter<SpecialView> {
    public void refresh(String id) {
        // The cast requires mContext to be an XBaseActivity. The anonymous observer handles only
        // onNext, and its other callbacks have no bodies.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getZj(UserInfoUtil.getUserInfo().getUid(), id), new Observer<CommonEntity<List<AlbumEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<AlbumEntity>> commonEntity) {
                // Passes the data field of the response to the view as it is.
                getView().setData(commonEntity.getData());
            }

            // Errors are dropped, so the screen keeps whatever list it already showed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
